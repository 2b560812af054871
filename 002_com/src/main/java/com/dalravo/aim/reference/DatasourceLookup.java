package com.dalravo.aim.reference;

import com.dalravo.aim.engine.Datasource;
import com.dalravo.aim.ui.utils.JDBCService;
import com.dalravo.logging.LogMessage;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Each method logs failures and returns partial or empty results instead of throwing.
 */
public class DatasourceLookup {
	
	public DatasourceLookup() {
		// No action required for the default constructor
	}
	
	/**
	 * Find the data sources available for a specific CAS# (Chemical).
	 * @param casNumber CAS Number 
	 * @return List of data sources associated to the CAS #
	 */
	public List<Datasource> findDataSources(int casNumber) {
		List<Datasource> datasources = 
			new ArrayList<Datasource>();
		try {
			JDBCService jdbc = JDBCService.getInstance();
			try( PreparedStatement preparedStatement = jdbc.createPreparedStatement( "select * from vChemicalDatasources where cas_id = ?" ) ) {
			// cas_id is bound as an integer, so the CAS number must fit in an int.
			preparedStatement.setInt( 1, casNumber );
			preparedStatement.setQueryTimeout( 30 );
			ResultSet rs = preparedStatement.executeQuery();
			while( rs.next() ) {
				Datasource ds = new Datasource();
				ds.setDisplay( rs.getString( "display" ) );
				ds.setUrl( rs.getString( "url" ) );
				datasources.add( ds );
			}
			}

		} catch( Exception ex ) 
		{
			LogMessage.error( "Error finding CAS #", ex );
		}
		return datasources;
		
	}
	
	/**
	 * Get the data source for a specific display.
	 * @param display Display value 
	 * @return Return data source for that display value.
	 */
	public Datasource getDataSource(String display) {
		// The object is returned unfilled when no row matches or the query fails.
		Datasource ds = new Datasource();
		try {
			JDBCService jdbc = JDBCService.getInstance();
			try( PreparedStatement preparedStatement = jdbc.createPreparedStatement( "select * from datasources where display = ?" ) ) {
			
			preparedStatement.setString( 1, display );
			preparedStatement.setQueryTimeout( 30 );
			ResultSet rs = preparedStatement.executeQuery();
			// Only the first matching row is used, even if several share the display value.
			if( rs.next() ) {
				ds.setDisplay( rs.getString( "display" ) );
				ds.setUrl( rs.getString( "url" ) );
				LogMessage.warning( "Display: " + rs.getString( "display" ) );
				LogMessage.warning( "URL: " + rs.getString( "url" ) );
			}
			}

		} catch( Exception ex ) 
		{
			LogMessage.error( "Error finding Datasource", ex );
		}
		return ds;
	}
	
	/**
	 * Get the Canadian CMP data sources that match the CAS Number supplied.
	 * @param casNumber CAS Number to be looked up. 
	 * @return A list of Canadian CMP data sources. 
	 */
	public List<Datasource> getCanadianCMPData(int casNumber) {
		List<Datasource> datasources = 
			new ArrayList<Datasource>();
		
		try {
			JDBCService jdbc = JDBCService.getInstance();
			try( PreparedStatement preparedStatement = jdbc.createPreparedStatement( "select * from CanadianCMP where cas_id = ?" ) ) {
			preparedStatement.setInt( 1, casNumber );
			preparedStatement.setQueryTimeout( 30 );
			ResultSet rs = preparedStatement.executeQuery();
			// Each row adds two entries, batch first and then categorization. Three rows give six
			// entries, and callers that read them in pairs depend on this order.
			while( rs.next() ) {
				Datasource batch = new Datasource();
				batch.setDisplay( rs.getString( "batch" ) );
				// These entries carry an empty URL instead of a link.
				batch.setUrl( "" );
				datasources.add( batch );
				Datasource cat = new Datasource();
				cat.setDisplay( rs.getString( "categorization" ) );
				cat.setUrl( "" );
				datasources.add( cat );
			}
			}

		} catch( Exception ex ) 
		{
			LogMessage.error( "Error finding CAS #", ex );
		}
		return datasources;
	}
	
	/**
	 * Get the HPV data sources that match the CAS Number supplied.
	 * @param casNumber CAS Number to be looked up. 
	 * @return A list of HPV data sources. 
	 */
	public List<Datasource> getHPVData(int casNumber) {
		List<Datasource> datasources = 
			new ArrayList<Datasource>();
		
		try {
			JDBCService jdbc = JDBCService.getInstance();
			try( PreparedStatement preparedStatement = jdbc.createPreparedStatement( "select * from HPV2 where CASNO = ?" ) ) {
			preparedStatement.setInt( 1, casNumber );
			preparedStatement.setQueryTimeout( 30 );
			ResultSet rs = preparedStatement.executeQuery();
			while( rs.next() ) {
				Datasource sn = new Datasource();
				// Only the display is set here; the URL keeps whatever Datasource starts with.
				sn.setDisplay( rs.getString( "SN" ) );
				datasources.add( sn );
			}
			}

		} catch( Exception ex ) 
		{
			LogMessage.error( "Error finding CAS #", ex );
		}
		return datasources;
	}
}
