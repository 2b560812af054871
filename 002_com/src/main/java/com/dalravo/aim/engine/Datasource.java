package com.dalravo.aim.engine;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;

/**
 * This class contains endpoint data source descriptions which can be associated to various endpoints
 */
public class Datasource {
    /**
     * The text description of the datasource
     */
    private String mDisplay;

    /**
     * The URL of the datasource details web page/frame
     */
    private String mUrl;

    /**
     * List of Datasource classes
     */
    private List<Datasource> mDetails = new ArrayList<Datasource>();

    /**
     * Default constructor
     */
    public Datasource() {

    }

    /**
     * Construct a datasource
     */
    public Datasource(String display, String url) {
        // The list of nested datasources starts empty for both constructors.
        mDisplay = display;
        mUrl = url;
    }

    /**
     * Get accessor for datasource display text
     *
     * @return datasource text
     */
    public String getDisplay() {
        return mDisplay;
    }

    /**
     * Set accessor for datasource display text
     *
     * @param display the display text
     */
    public void setDisplay(String display) {
        mDisplay = display;
    }

    /**
     * Get accessor for datasource url
     *
     * @return datasource url
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * Set accessor for datasource url
     *
     * @param url the datasource url
     */
    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Get accessor for list of Datasource classes
     *
     * @return list of Datasource classes
     */
    @XmlElementWrapper(name = "Datasources")
    @XmlElements(@XmlElement(name = "datasource", type = Datasource.class))
    public List<Datasource> getDatasources() {
        // Returns the held list itself. Each entry is a Datasource that may hold its own list, so
        // the XML nests Datasources wrappers to any depth.
        return mDetails;
    }

    /**
     * Set accessor for list of Datasource classes
     *
     * @param types list of Datasource classes
     */
    public void setDatasources(List<Datasource> types) {
        if (types == mDetails) {
            return;
        }
        // delete list
        mDetails.clear();
        // The held list is cleared before copying. Null therefore leaves no nested datasources;
        // the list returned by getDatasources is kept as it is.
        if (null != types) {
            // add the types to the list
            mDetails.addAll(types);
        }
    }
}
