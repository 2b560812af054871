/*
 * Looks up chemicals in the database through the shared JDBC service. Three finders search the
 * chemical_lookup table by CAS number, by part of a name, or by exact SMILES, and map each row to
 * a Chemical. getChemical reads the chemicals table into a ChemicalReference. Every method logs
 * any exception and still returns its object, so callers get an empty result instead of an error.
 */
package com.dalravo.aim.reference;

import com.dalravo.aim.ui.utils.Chemical;
import com.dalravo.aim.ui.utils.JDBCService;
import com.dalravo.logging.LogMessage;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class ChemicalLookup {
	public ChemicalLookup() {
		// No action required for the default constructor
	}
	
	/**
	 * Get CAS No given the CAS number.
	 * @param casNumber CAS Number 
	 * @return List of chemicals
	 */
	public List<Chemical> findCAS(int casNumber) {
		List<Chemical> chemicalResults = 
			new ArrayList<Chemical>();
		try {
			JDBCService jdbc = JDBCService.getInstance();
			try( PreparedStatement preparedStatement = jdbc.createPreparedStatement( "select * from chemical_lookup where cas_no = ?" ) ) {
			// The int CAS number is bound as text, so 50000 is sent as "50000" and matches only a
			// cas_no stored in that exact form.
			preparedStatement.setString( 1, String.valueOf( casNumber ) );
			// The query is cancelled after 30 seconds, and the exception it raises is caught and
			// logged below.
			preparedStatement.setQueryTimeout( 30 );
			ResultSet rs = preparedStatement.executeQuery();
			while( rs.next() ) {
				Chemical chemical = new Chemical( rs.getString( "cas_no" ), 
						rs.getString( "chemical_name" ), 
						rs.getString( "smiles_notation" ) );
				chemicalResults.add( chemical );
			}
			}

		} catch( Exception ex ) 
		{
			LogMessage.error( "Error finding CAS #", ex );
		} 
		// Never null: the list is empty when nothing matched or the query failed.
		return chemicalResults;
	}
	
	/**
	 * Get chemical given the name of the chemical
	 * @param name Part of the chemical name 
	 * @return List of chemicals
	 */
	public List<Chemical> findName(String name) {
		List<Chemical> chemicalResults = 
			new ArrayList<Chemical>();
		try {
			JDBCService jdbc = JDBCService.getInstance();
			try( PreparedStatement preparedStatement = jdbc.createPreparedStatement( "select * from chemical_lookup where chemical_name LIKE ?" ) ) {
			// Surrounding the text with % turns it into a substring match, so "benz" becomes
			// "%benz%" and matches any name containing it.
			preparedStatement.setString( 1, "%" + name + "%" );
			preparedStatement.setQueryTimeout( 30 );
			ResultSet rs = preparedStatement.executeQuery();
			while( rs.next() ) {
				Chemical chemical = new Chemical( rs.getString( "cas_no" ), 
						rs.getString( "chemical_name" ), 
						rs.getString( "smiles_notation" ) );
				chemicalResults.add( chemical );
			}
			}

		} catch( Exception ex ) 
		{
			LogMessage.error( "Error finding Chemical Name", ex );
		}
		return chemicalResults;
	}
	
	/**
	 * Get chemical given the SMILE of the chemical
	 * @param smile SMILES notation 
	 * @return List of chemicals
	 */
	public List<Chemical> findSMILE(String smile) {
		List<Chemical> chemicalResults = 
			new ArrayList<Chemical>();
		try {
			JDBCService jdbc = JDBCService.getInstance();
			try( PreparedStatement preparedStatement = jdbc.createPreparedStatement( "select * from chemical_lookup where smiles_notation = ?" ) ) {
			// Compared for exact equality, so the SMILES string must match the stored notation
			// character for character.
			preparedStatement.setString( 1, smile );
			preparedStatement.setQueryTimeout( 30 );
			ResultSet rs = preparedStatement.executeQuery();
			while( rs.next() ) {
				Chemical chemical = new Chemical( rs.getString( "cas_no" ), 
						rs.getString( "chemical_name" ), 
						rs.getString( "smiles_notation" ) );
				chemicalResults.add( chemical );
			}
			}

		} catch( Exception ex ) 
		{
			LogMessage.error( "Error finding SMILE", ex );
		}
		return chemicalResults;
	}
	
	/**
	 * Get chemical detailed information
	 * @param cas CAS Number
	 * @return Chemical reference
	 */
	public ChemicalReference getChemical(int cas) {
		ChemicalReference chemical = new ChemicalReference();
		try {
			JDBCService jdbc = JDBCService.getInstance();
			try( PreparedStatement preparedStatement = jdbc.createPreparedStatement( "select * from chemicals where CASNO = ?" ) ) {
			// Unlike the finders above, the CAS number is bound as an int against the CASNO
			// column.
			preparedStatement.setInt( 1, cas );
			preparedStatement.setQueryTimeout( 30 );
			ResultSet rs = preparedStatement.executeQuery();
			// If several rows match, each one overwrites the fields, so the last row read wins.
			while( rs.next() ) {
				chemical.setName( rs.getString( "Name" ) );
				chemical.setCASDisplay( rs.getString( "CAS Number" ) );
			}
			}

		} catch( Exception ex ) 
		{
			LogMessage.error( "Error getting Chemical", ex );
		}
		// When no row matched, the fields stay unset and the ChemicalReference getters return
		// empty strings.
		return chemical;
	}
}
