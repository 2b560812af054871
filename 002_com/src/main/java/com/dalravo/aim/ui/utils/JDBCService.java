/*
 * Shares one SQLite connection to data/aim.db under the system home directory through an eagerly
 * created singleton. createPreparedStatement opens the connection on demand and reuses it while it
 * stays open. Callers close it with closeDatabaseConnection, and the next statement request
 * reopens it.
 */
package com.dalravo.aim.ui.utils;

import com.dalravo.properties.SystemProperties;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

public class JDBCService 
{
	private Connection mConnection = null;
	private static JDBCService mJDBCServivce = new JDBCService();
	
	private JDBCService()
	{
	}
	
    public static JDBCService getInstance()
    {   	
        return mJDBCServivce;
    }
 	
	public void openDatabaseConnection()
	{
		try
		{
			// Loads the SQLite driver class so that DriverManager can resolve the jdbc:sqlite URL;
			// a failure here or while connecting is only printed, and mConnection is left
			// unchanged.
			Class.forName("org.sqlite.JDBC");
			if(mConnection==null || mConnection.isClosed())
			{
				mConnection = DriverManager.getConnection("jdbc:sqlite:" + SystemProperties.getInstance().getHomeDirectory().getAbsolutePath()+"/data/aim.db");
			} 		
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public void closeDatabaseConnection()
	{
		try
		{
			if(mConnection != null && !mConnection.isClosed())
			{
				mConnection.close();
			}
		}	
		catch(Exception ex)
		{
			
		}
	}
	
	public PreparedStatement createPreparedStatement(String sql)
	{
		openDatabaseConnection();
		PreparedStatement preparedStatement = null;
		
		try
		{
			preparedStatement = mConnection.prepareStatement(sql);
		}
		catch(Exception ex)
		{
			
		}
		
		// Null comes back when preparing fails, for example when no connection could be opened.
		return preparedStatement;
	}
}
