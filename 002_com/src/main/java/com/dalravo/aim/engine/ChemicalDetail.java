package com.dalravo.aim.engine;

import com.EvroVia.start.Category;
import com.dalravo.aim.reference.CategoryPageMap;
import com.dalravo.aim.util.ChemicalUtil;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Contains chemical details for one chemical from the database.  (Note: Instances of
 * this object will be created from database files.)
 */
public class ChemicalDetail {

    /**
     * CAS (Chemical Abstracts Service) Registry Number
     */
    private int mCASNumber;

    /**
     * CAS Registry Number in text display format.
     */
    private String mCASDisplay = "";

    /**
     * Chemical name
     */
    private String mName;

    /**
     * SMILES representation of the chemical
     */
    private String mSmiles;

    /**
     * List of fragments that comprise the chemical
     */
    private List<String> mFragments = new ArrayList<String>();

    /**
     * Ring notation.
     */
    private String mRingNotation;

    /**
     * Chemical molecular weight
     */
    private double mMolecularWeight;

    /**
     * PBT Profiler results.  If run (evaluated), then 0 for failure, or 1 for pass.
     * If not run (evaluated), then a value of -1.
     */
    private int mPass = -1;

    /**
     * Location of the chemical image
     */
    private String mImageUrl;

    /**
     * Contains a list of categories that this chemical fits/belongs to, as well
     * as the pbt concern (persistence, bioaccumulation or toxicity)
     */
    private List<Category> mPbtCategories = new ArrayList<Category>();

    /**
     * Contains a list of metabolites
     */
    private List<String> mMetabolites = new ArrayList<String>();

    /**
     * Contains a list of PBT Profiler datasources for any associated chemical
     * data.
     */
    private List<Datasource> mDatasources = new ArrayList<Datasource>();

    /**
     * Study counts
     */
    private Integer mStudCounts;

    /**
     * Default constructor
     */
    public ChemicalDetail() {

    }

    /**
     * Constructor to create a ChemicalDetail instance from a Chemical instance
     *
     * @param chem The original Chemical instance from which to pull data from
     * @param db   The chemical database
     */
    public ChemicalDetail(Chemical chem, ChemicalDatabase db) {
        // Fields not copied here keep their defaults: pass result -1, an empty CAS display, a null
        // image URL and study count, and empty category, metabolite and datasource lists.
        mCASNumber = chem.getChemID();
        mName = chem.getChemName();
        mMolecularWeight = chem.getMolecularWeight();
        mSmiles = chem.getSmilCode();
        mFragments = chem.getFragmentNames(db);
        mRingNotation = chem.getRingFragmentName();
    }

    /**
     * Get accessor for CAS number.
     *
     * @return numeric CAS number
     */
    public int getCASNumber() {
        return mCASNumber;
    }

    /**
     * Set accessor for CAS number.
     *
     * @param casNumber the numeric CAS value
     */
    public void setCASNumber(int casNumber) {
        mCASNumber = casNumber;
    }

    /**
     * Get accessor for CAS display text
     *
     * @return CAS display text
     */
    public String getCASDisplay() {
        return mCASDisplay;
    }

    /**
     * Set accessor for CAS display text
     *
     * @param display CAS display text
     */
    public void setCASDisplay(String display) {
        mCASDisplay = display;
    }

    /**
     * Get accessor for chemical name
     *
     * @return the chemical name
     */
    public String getName() {
        // If mName is null, lets make it empty string
        if (null == mName) {
            // A null name is replaced by "" and stored, so this getter never returns null.
            mName = "";
        }
        return mName;
    }

    /**
     * Set accessor for chemical name
     *
     * @param chemicalName the chemical name
     */
    public void setName(String chemicalName) {
        mName = chemicalName;
    }

    /**
     * Get accessor for chemical SMILES notation
     *
     * @return the chemical SMILES notation
     */
    public String getSmilesNotation() {
        return mSmiles;
    }

    /**
     * Set accessor for chemical SMILES notation
     *
     * @param smiles the chemical SMILES notation
     */
    public void setSmilesNotation(String smiles) {
        mSmiles = smiles;
    }

    /**
     * Get accessor for list of fragments
     *
     * @return mFragments  the list of fragments
     */
    @XmlTransient
    public List<String> getFragments() {
        return mFragments;
    }

    /**
     * Set accessor for list of fragments
     *
     * @param fragments the list of fragments
     */
    public void setFragments(List<String> fragments) {
        // The two branches differ. Null empties the list held now, which may be a list passed in
        // earlier. A non-null list is kept as-is, so later addFragment calls append to the
        // caller's list.
        if(null == fragments){
            // Delete Fragments
            mFragments.clear();
        }
        else{
            // Replace Fragments
            mFragments = fragments;            
        }
    }

    /**
     * Add fragment to list of fragments
     *
     * @param fragment the individual fragment to add
     */
    public void addFragment(String fragment) {
        // No duplicate or null check; fragments are kept in the order added.
        mFragments.add(fragment);
    }

    /**
     * Get accessor for ring fragment notation
     *
     * @return the ring fragment notation
     */
    public String getRingNotation() {
        return mRingNotation;
    }

    /**
     * Set accessor for ring fragment notation
     */
    public void setRingNotation(String ring) {
        mRingNotation = ring;
    }

    /**
     * Get accessor for molecular weight
     *
     * @return the molecular weight
     */
    public double getMolecularWeight() {
        return mMolecularWeight;
    }

    /**
     * Set accessor for molecular weight
     *
     * @param weight the molecular weight
     */
    public void setMolecularWeight(double weight) {
        mMolecularWeight = weight;
    }

    /**
     * Get accessor for PBT Profiler results (if run/evaluated)
     *
     * @return 0 for failed, 1 for passed or -1 for not run
     */
    public int getPassResult() {
        return mPass;
    }

    /**
     * Set accessor for PBT Profiler results (if run/evaluated)
     *
     * @param pass the 0 for failed, 1 for passed or -1 for not run results
     */
    public void setPassResult(int pass) {
        // The value is stored unchecked; only 0, 1 and -1 carry the meaning described above.
        mPass = pass;
    }

    /**
     * Get accessor for the chemical image URL
     *
     * @return image url
     */
    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * Set accessor for the chemical image URL
     *
     * @param image image url
     */
    public void setImageUrl(String image) {
        mImageUrl = image;
    }

    /**
     * Returns the held list itself, so callers' changes show up in the XML written under
     * PBTCategories.
     */
    @XmlElementWrapper(name = "PBTCategories")
    @XmlElements(@XmlElement(name = "category", type = Category.class))
    public List<Category> getPbtCategories() {
        return mPbtCategories;
    }

    /**
     * The held list is cleared before copying; the list returned by getPbtCategories is kept as
     * it is. Each category passed in also has its URL overwritten.
     */
    public void setPbtCategories(List<Category> categories) {
        if (categories == mPbtCategories) {
            return;
        }
        mPbtCategories.clear();
        if (null != categories) {
            for(Category cat: categories){
                // populate the url for the category
                cat.setUrl(getCategoryUrl(cat));
                // The URL was set just above, so getCategoryLink can read it back from the first
                // entry.
                mPbtCategories.add(cat);
            }
        }
    }

    /**
     * Build the link to the category's page in the category PDF
     * @return the category url
     */

    private String getCategoryUrl(Category category){
        // start with the file protocol and file path
        String link = "file:///" + ChemicalUtil.getCategoryPDF();
        // determine the page referred to by the category
        Integer page = CategoryPageMap.getInstance().get(category.getName().toLowerCase());
        // Add this page number to the link.  If this can't be matched, go to the first page.
        page = (null == page) ? 1 : page;
        // Append the page number in the form of the # sign and page=
        link = link + "#page=" + page;
        // With a mapped page of 12, the link ends in "#page=12". Lookup uses the lowercased name,
        // so the category name must not be null. Names not in the map link to page 1.
        return link;
    }

    /**
     * This returns only the lead-in sentence; the category names themselves come from
     * getCategories. With no categories the result is "".
     */
    public String getCategorySummary() {
        StringBuffer summary = new StringBuffer();
        // Note the categories
        if(!mPbtCategories.isEmpty()){
            summary.append("Based on its structure, this chemical may belong to an EPA New Chemical Category. ");
            if(mPbtCategories.size() == 1){
                summary.append("The category and its concern are: ");
            }else if(mPbtCategories.size()>1){
                summary.append("The categories and concerns are: ");                
            }
        }
        return summary.toString();
    }

    /**
     * This is blank
     */
    public void setCategorySummary(String summary){

    }

    /**
     * Returns a String with just the category link of the first category
     * @return string url of the category
     */
    public String getCategoryLink(){
        // Returns "" when there are no categories; otherwise the URL that setPbtCategories gave
        // the first category.
        String link = "";
        if(!mPbtCategories.isEmpty()){
            link = mPbtCategories.get(0).getUrl();
        }
        return link;
    }

    /**
     * This is blank
     */
    public void setCategoryLink(String link){

    }

    /**
     * Returns a String with just the category details
     * @return string category details
     */
    public String getCategories(){
        // Joining examples: one gives "A (x)", two give "A (x) and B (y)", three give "A (x), B
        // (y), and C (z)". The "and " before the last item is added only for three or more
        // categories.
        StringBuffer categoryDetail = new StringBuffer();
        // Note the categories
        if(!mPbtCategories.isEmpty()){             
            for(Category category: mPbtCategories){
                if(categoryDetail.length() > 0 ){
                    if(mPbtCategories.size() == 2){
                        categoryDetail.append(" and ");
                    }
                    else if(categoryDetail.length() > 2){
                        categoryDetail.append(", ");
                        if(mPbtCategories.indexOf(category) == mPbtCategories.size() - 1){
                            categoryDetail.append("and ");
                        }
                    }                     
                }
                categoryDetail.append(category.getName());
                categoryDetail.append(" (");                
                categoryDetail.append(category.getCategoryType().getDisplay());
                categoryDetail.append(")");
            }
        }
        return categoryDetail.toString();
    }

    /**
     * This is blank
     */
    public void setCategories(String categories){

    }

    @XmlElementWrapper(name = "Metabolites")
    @XmlElements(@XmlElement(name = "metabolite", type = String.class))
    public List<String> getMetabolites() {
        return mMetabolites;
    }

    /**
     * Contents are copied into the held list after clearing it. The list returned by
     * getMetabolites is kept as it is.
     */
    public void setMetabolites(List<String> metabolites) {
        if (metabolites == mMetabolites) {
            return;
        }
        mMetabolites.clear();
        if (null != metabolites) {
            mMetabolites.addAll(metabolites);
        }
    }

    /**
     * Return metabolism details as a string
     * @return the metabolism details, or an empty string if there are no metabolites
     */
    public String getMetabolism(){
        // Unlike getCategories, three or more metabolites get no "and": "X and Y" for two, "X, Y,
        // Z" for three. The fixed sentence is put in front only after the list is built, so with
        // no metabolites the result is "".
        StringBuffer metabolism = new StringBuffer();
        // Note the metabolites
        if(!mMetabolites.isEmpty()){
            for(String metabolite: mMetabolites) {
                if (metabolism.length() > 0){
                    if(mMetabolites.size() == 2){
                        metabolism.append(" and ");
                    }
                    else if(metabolism.length() > 2){
                        metabolism.append(", ");
                    }
                }
                metabolism.append(metabolite);
            }
            metabolism.insert(0, "This compound may metabolize in the body to products that may cause concerns for human health.  Analogs for metabolites should also be investigated. ");
        }
        return metabolism.toString();
    }

    /**
     * This is blank
     */
    public void setMetabolism(String meta){
    }

    @XmlElementWrapper(name = "Datasources")
    @XmlElements(@XmlElement(name = "datasource", type = Datasource.class))
    public List<Datasource> getDatasources() {
        return mDatasources;
    }

    /**
     * Clears, then copies the elements. Null leaves no datasources; the list from getDatasources
     * is kept as it is.
     */
    public void setDatasources(List<Datasource> types) {
        if (types == mDatasources) {
            return;
        }
        mDatasources.clear();
        if (null != types) {
            mDatasources.addAll(types);
        }
    }

    /**
     * Get accessor for study count
     *
     * @return numeric study count value
     */
    public Integer getStudCount() {
        // May be null, since neither constructor sets it.
        return mStudCounts;
    }

    /**
     * Set accessor for numeric study count
     *
     * @param count numeric study count
     */
    public void setStudCount(Integer count) {
        mStudCounts = count;
    }
}
