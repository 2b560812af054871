/*
 * Describes an external chemical data source as a display label paired with a URL. A fixed set of
 * shared constants is built through the private two-argument constructor, and other instances
 * start empty and are filled through the setters.
 */
package com.dalravo.aim.reference;

public class DatasourceReference {
	/**
	 * These constants are single shared objects, so calling a setter on one changes it for every
	 * user of that constant.
	 */
	public static final DatasourceReference AEGLS = new DatasourceReference( "AEGLS", "http://www.epa.gov/oppt/aegl/pubs/chemlist.htm" );
	public static final DatasourceReference ACTOR = new DatasourceReference( "ACToR", "http://actor.epa.gov/actor/faces/ACToRHome.jsp" );
	public static final DatasourceReference ATSDR = new DatasourceReference( "ATSDR", "http://www.atsdr.cdc.gov/toxprofiles/index.asp" );
	public static final DatasourceReference DSSTOX = new DatasourceReference( "DSSTox", "http://www.epa.gov/nheerl/dsstox/" );
	public static final DatasourceReference ECOTOX = new DatasourceReference( "ECOTOX", "http://cfpub.epa.gov/ecotox/" );
	public static final DatasourceReference HPV = new DatasourceReference( "HPV", "http://iaspub.epa.gov/oppthpv/public_search.html_page" );
	public static final DatasourceReference HSDB = new DatasourceReference( "HSDB", "http://toxnet.nlm.nih.gov/cgi-bin/sis/search/r?dbs+hsdb:@term+@rn+@rel+" );
	public static final DatasourceReference IRIS = new DatasourceReference( "IRIS", "http://toxnet.nlm.nih.gov/cgi-bin/sis/htmlgen?IRIS" );
	public static final DatasourceReference IUCLID = new DatasourceReference( "IUCLID", "http://esis.jrc.ec.europa.eu/index.php?PGM=dat" );
	public static final DatasourceReference NTP = new DatasourceReference( "NTP", "http://ntp-apps.niehs.nih.gov/ntp_tox/index.cfm" );
	public static final DatasourceReference RTECS = new DatasourceReference( "RTECS", "http://accelrys.com/products/databases/bioactivity/rtecs.html" );
	public static final DatasourceReference TSCATS = new DatasourceReference( "TSCATS", "http://www.tscats-provider.example/what-we-do/databaseforms.aspx?id=384" );
	public static final DatasourceReference TSCATS_II = new DatasourceReference( "TSCATS II", "http://yosemite.epa.gov/oppts/epatscat8.nsf/reportsearch?openform" );
	public static final DatasourceReference CMP = new DatasourceReference( "Canadian CMP", "http://www.chemicalsubstanceschimiques.gc.ca/challenge-defi/index-eng.php" );
	public static final DatasourceReference OECD = new DatasourceReference( "OECD HPV", "http://www.chem.unep.ch/irptc/sids/oecdsids/sidspub.html" );
	public static final DatasourceReference US_HPV_HC = new DatasourceReference( "US HPV/HC", "http://iaspub.epa.gov/oppthpv/hpv_hc_characterization.get_report_by_cas?doctype=2" );
	public static final DatasourceReference US_HPV_RBP = new DatasourceReference( "US HPV/RBP", "http://iaspub.epa.gov/oppthpv/hpv_hc_characterization.get_report_by_cas?doctype=1" );
	
	/**
	 * Both fields stay null for instances made with the public constructor until a setter is
	 * called.
	 */
	private String mDisplay;
	private String mUrl;
	
	/**
	 * Default constructor
	 */
	public DatasourceReference() {
		
	}
	
	/**
	 * Constructor
	 */
	private DatasourceReference(String display, String url) {
		// This two-argument constructor is private, so the constants in this class are the only
		// instances created with a label and URL set together.
		this.mDisplay = display;
		this.mUrl = url;
	}
	
	/**
	 * The display value for the data source.
	 * @return The display value for the data source.
	 */
	public String getDisplay() {
		// Returns null for an instance made with the default constructor whose display was never
		// set.
		return mDisplay;
	}
	
	/**
	 * Set the data source display value.
	 * @param display Data source display value.
	 */
	public void setDisplay( String display ) {
		// Replaces the label in place, with no copying and no check of the value.
		this.mDisplay = display;
	}
	
	/**
	 * Get the URL for the data source display.
	 * @return URL for the data source display.
	 */
	public String getUrl() {
		// Returns null when no URL has been set on an instance made with the default constructor.
		return mUrl;
	}
	
	/**
	 * Set the URL for the data source.
	 * @param url URL for the data source.
	 */
	public void setUrl( String url ) {
		// Any string, including null, is stored unchanged.
		this.mUrl = url;
	}
}
