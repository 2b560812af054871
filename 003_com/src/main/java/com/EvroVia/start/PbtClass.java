/*
 * Maps a SMILES string to ecological categories: GetEcoClasses resets shared statics, passes
 * zeroed nCat and nFrag arrays to GlobalMembersLogkow2.CalculateEco, then sets further nCat flags
 * from fragment counts and the weight read from GlobalMembersMW.MolWeight. Each set flag at
 * indices 0 to 64 becomes a Category built from the parallel Category and CatType tables. main
 * runs one fixed SMILES and prints any exception message.
 */
package com.EvroVia.start;

import java.util.ArrayList;
import java.util.List;

public class PbtClass {

    /**
     * The returned list is discarded; only an exception's message is printed.
     */
    public static void main(String[] args) {

        String SmilesInput = new String(new char[400]);


        SmilesInput = "Oc1c(T)cccc1T";
        cChemical[0] = 0;

        try {
            GetEcoClasses(SmilesInput);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }


    }

    /**
     * Returns one Category per set nCat flag, in index order; throws for input over 359 characters
     * or when CalculateEco returns 1.
     */
    public static List<Category> GetEcoClasses(String SmilesInput) throws Exception {
        List<Category> categories = new ArrayList<>();
        int retVal = 0;
        int n = 0;
        int[] nCat = new int[80];
        int[] nFrag = new int[90];
        int len = 0;
        float MWT;
        len = SmilesInput.length();
        // A 359-character string passes and 360 throws, before any shared state is changed.
        if (len > 359) {
            throw new Exception("Smiles is too long");

        }

        // Resets these statics on every call, so values from an earlier call do not carry into
        // this one.
        ToxVal = -1;
        nTogKow = 0;
        nResBuffLines = 0;

        retVal = GlobalMembersLogkow2.CalculateEco(SmilesInput, nCat, nFrag);

        // Only a return of 1 counts as failure; any other value continues.
        if (retVal == 1) {

            throw new Exception("Error calculating Eco");

        }

        MWT = GlobalMembersMW.MolWeight;

        // flag categories from the fragment counts
        if (nFrag[49] > 0)
            nCat[2] = 1;
        if (nFrag[0] > 0 || nFrag[20] > 0)
            nCat[3] = 1;
        if (nFrag[67] > 0)
            nCat[9] = 1;
        if (nFrag[72] > 0)
            nCat[15] = 1;
        if (nFrag[73] > 0)
            nCat[21] = 1;
        if (nFrag[12] > 0 || nFrag[9] > 0)
            nCat[23] = 1;
        if (nFrag[70] > 0)
            nCat[25] = 1;
        // Diisocyanates need more than one of fragment 7; a count of 1 leaves nCat[29] unset.
        if (nFrag[7] > 1)
            nCat[29] = 1;
        if (nFrag[74] > 0)
            nCat[30] = 1;

        if (nFrag[23] > 0)
            nCat[37] = 1;

        if (nFrag[77] > 0)
            nCat[39] = 1;

        if (nFrag[69] > 0)
            nCat[52] = 1;
        if (nFrag[31] > 0)
            nCat[53] = 1;

        if (nFrag[71] > 0)
            nCat[8] = 1;
        if (nFrag[68] > 0)
            nCat[11] = 1;
        if (nFrag[75] > 0)
            nCat[27] = 1;
        if (nFrag[78] > 0)
            nCat[48] = 1;
        if (nFrag[76] > 0)
            nCat[51] = 1;


        if (nFrag[17] > 0)
            nCat[26] = 1;

        //acid chlorides
        if (nFrag[32] > 0)
            nCat[0] = 1;
        if (nFrag[1] > 0)
            nCat[4] = 1;
        if (nFrag[2] > 0)
            nCat[5] = 1;
        if (nFrag[42] > 0)
            nCat[6] = 1;
        // Fragments 3, 33, 34 and 35 all map to Anilines, nCat[10].
        if (nFrag[3] > 0)
            nCat[10] = 1;
        if (nFrag[33] > 0)
            nCat[10] = 1;
        if (nFrag[34] > 0)
            nCat[10] = 1;
        if (nFrag[35] > 0)
            nCat[10] = 1;
        if (nFrag[36] > 0)
            nCat[12] = 1;
        if (nFrag[60] > 0)
            nCat[13] = 1;
        if (nFrag[6] > 0)
            nCat[14] = 1;
        if (nFrag[8] > 0)
            nCat[20] = 1;
        if (nFrag[13] > 0)
            nCat[24] = 1;
        if (nFrag[18] > 0)
            nCat[28] = 1;
        if (nFrag[24] > 0)
            nCat[40] = 1;
        if (nFrag[29] > 0)
            nCat[49] = 1;
        if (nFrag[19] > 0)
            nCat[34] = 1;
        if (nFrag[38] > 0)
            nCat[50] = 1;
        if (nFrag[27] > 0)
            nCat[18] = 1;
        if (nFrag[39] > 0)
            nCat[35] = 1;

        // Polyanionic Polymers need a count above 1 of fragment 82.
        if (nFrag[82] > 1)
            nCat[43] = 1;

        // Polycationic Polymers need fragments 79, 80 and 81 to total more than 1; e.g. one each
        // of 79 and 81 gives 2 and sets nCat[44].
        if (nFrag[79] + nFrag[80] + nFrag[81] > 1)
            nCat[44] = 1;

        // Fragment 2, which also sets Aliphatic Amines, sets Polycationic Polymers when above 2
        // with MWT above 300.0: a count of 3 with MWT 350 sets it, with MWT 300 it does not.
        if(nFrag[2] > 2  && MWT > 300.0f)
            nCat[44] = 1;


        // Zinc complexes, nCat[54], are dropped when Acid Dyes, nCat[1], or Anionic Surfactants,
        // nCat[12], are flagged; none of these three is set in this method, so only CalculateEco
        // can make them non-zero.
        if (nCat[54] > 0)
        {
            if (nCat[1] > 0)
                nCat[54] = 0;
            if (nCat[12] > 0)
                nCat[54] = 0;
        }


        n = 0;
        // Index i yields Category[i] with CatType[i] parsed as an Integer, so a flag always adds
        // its name and type together.
        for (int i = 0; i < 65; i++) {
            if (nCat[i] > 0) {
                categories.add(new Category(Category[i], Integer.valueOf(CatType[i])));
            }
        }


        return categories;
    }

    /**
     * Shared mutable statics; GetEcoClasses resets only ToxVal, nTogKow and nResBuffLines.
     */
    public static String cBuff = new String(new char[400]);
    public static char[] cSmile = new char[370];
    public static char[] cChemical = new char[125];

    public static char[][] szResBuff = new char[150][82];
    public static int nResBuffLines;

    public static float wsol = 0.0f;
    public static float Melt = -999.0f;
    public static int nTogKow = 0;
    public static float ToxVal;
    /**
     * Names addressed by nCat index; entries 56 to 59 hold only spaces.
     */
    public static String[] Category = {"Acid Chlorides", "Acid Dyes and Amphoteric Dyes", "Acrylamides", "Acrylates/Methacrylates", "Aldehydes", "Aliphatic Amines", "Alkoxysilanes", "Aluminum Compounds", "Aminobenzothiazole Azo Dyes", "Anhydrides, Carboxylic Acid", "Anilines", "Dianilines", "Anionic Surfactants", "Azides", "Benzotriazoles", "Benzotriazole-hindered phenols", "Boron Compounds", "Cationic Dyes", "Cationic (quaternary ammonium) surfactants", "Cobalt", "Diazoniums", "Dichlorobenzidine-based Pigments", "Dithiocarbamates", "Epoxides", "Esters", "Ethylene Glycol Ethers", "Hydrazines and Related Compounds", "Hindered Amines", "Imides", "Diisocyanates", "beta-Naphthylamines, Sulfonated", "Lanthanides or Rare Earth Metals", "Neutral Organics", "Nickel Compounds", "Nitriles, allylic/vinyl", "Nonionic Surfactants", "Organotins", "Peroxides", "Persistent, Bioaccumulative, and Toxic (PBT) Chemicals", "Phenolphthaleins", "Phenols", "Phosphates, Inorganic", "Phosphinate Esters", "Polyanionic Polymers (& Monomers)", "Polycationic Polymers", "Polynitroaromatics", "Respirable, Poorly Soluble Particulates", "Rosin", "Stilbene, derivatives of 4,4-bis(triazin-2-ylamino)-", "Thiols", "Substituted Triazines", "Triarylmethane Pigments/Dyes with Non-solubilizing Groups", "Vinyl Esters", "Vinyl Sulfones", "Soluble complexes of Zinc", "Zirconium Compounds", "  ", "  ", "  ", "  "};


    /**
     * CatType[i] is the type code, 0 to 3, of Category[i]; the space-only names carry 0.
     */
    public static String[]
            CatType = {"1",
            "1",
            "3",
            "3",
            "1",
            "1",
            "3",
            "1",
            "3",
            "2",
            "1",
            "3",
            "1",
            "1",
            "1",
            "3",
            "3",
            "1",
            "1",
            "1",
            "1",
            "3",
            "1",
            "3",
            "1",
            "3",
            "3",
            "2",
            "1",
            "2",
            "2",
            "1",
            "1",
            "3",
            "1",
            "1",
            "3",
            "3",
            "3",
            "2",
            "1",
            "1",
            "1",
            "1",
            "1",
            "1",
            "2",
            "1",
            "2",
            "1",
            "1",
            "3",
            "3",
            "3",
            "1",
            "1",
            "0",
            "0",
            "0",
            "0"};


}
