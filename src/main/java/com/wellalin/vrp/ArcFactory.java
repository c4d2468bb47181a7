package com.wellalin.vrp;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Reads arc rows through JDBC-ODBC and adds one Road per row to a graph, plus a reverse Road for
 * each row not flagged one-way.
 */
public class ArcFactory {

	//fields
	/**
	 * Il dbms che persiste i dati della tabella
	 */
	private String arcDBMS;
	/**
	 * la tabella che persiste i dati degli arcs
	 */
	private String arcTable;
	/**
	 * la userId per connettersi al dbms
	 */
	private String userId;
	/**
	 * la password per connettersi al dbms
	 */
	private String pswd;
	/**
	 * la lista contenente le tipologie di strade
	 */
	private RoadTypeList types;
	/**
	 * i master arcs trovati nella tabella
	 */
	private ResultSet arcList;
	/**
	 * Connessione jdbc
	 */
	private Connection con=null;
	/**
	 * Indice corrente per la generazione degli indici dei reverse arcs
	 * nella creazione del reverse arc relativo ad un master arc
	 */
	private int currentReverseIndex;

	//constants
	
	private static final String arcIdTag="arcstra_id";
	private static final String arcSourceTag="fnode";
	private static final String arcSinkTag="tnode";
	private static final String arcCostTag="lunghezz";
	private static final String arcNameTag="nomevia";
	private static final String arcTypeTag="larghezz";
	private static final String oneWayTag="sensounico";

	
	//methods	
	public ArcFactory(String userId,String pswd,String arcDBMS,String arcTable,RoadTypeList types)
	throws SQLException{
		this.arcDBMS=arcDBMS;
		this.arcTable=arcTable;
		this.userId=userId;
		this.pswd=pswd;
		this.types=types;
		
		try {
	       Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
	    }catch(ClassNotFoundException e){
	       e.printStackTrace();
	    }

	//  Create a connection to the database
	    String url=new StringBuffer("jdbc:odbc:").append(arcDBMS).toString();
	    con=DriverManager.getConnection(url,userId,pswd);
	    try{
	    
			Statement stmt=con.createStatement();
	    
			ResultSet temp=stmt.executeQuery(new StringBuffer("SELECT COUNT("+arcIdTag+") AS N FROM ").append(arcTable).toString());
		    temp.next();
		    // Reverse arcs take external ids from row count + 1 upward. They stay distinct from master
		    // ids only while those lie within 1..count.
		    currentReverseIndex=temp.getInt("N")+1;
		 	   
		    // Reusing the Statement closes the COUNT result set, so the count must be read before this
		    // query runs.
		    arcList=stmt.executeQuery(new StringBuffer("SELECT * FROM ").append(arcTable).toString());
	    }catch(SQLException e){
	    	// No factory is returned, so nothing else could close the connection.
	    	con.close();
	    	throw e;
	    }
	}
	public void scan(Graph graph) throws SQLException{
		try{
			while(arcList.next()){
				boolean isOneWay=arcList.getBoolean(oneWayTag);
				long id=arcList.getLong(arcIdTag);
				String arcName=arcList.getString(arcNameTag);
				RoadType roadType=types.getRoadType(arcList.getString(arcTypeTag));
				// Nodes must already be in the graph. For an unknown external id resolveNodeId returns
				// -1, and getNode(-1) throws ArrayIndexOutOfBoundsException.
				Node fNode=graph.getNode(graph.resolveNodeId(arcList.getLong(arcSourceTag)));
				Node tNode=graph.getNode(graph.resolveNodeId(arcList.getLong(arcSinkTag)));
				double arcCost=arcList.getDouble(arcCostTag);

				Road rd=new Road(arcName,roadType,fNode,tNode,id,arcCost,graph);
				graph.addArc(rd);
				if(!isOneWay){
					// A two-way row yields a second Road with the endpoints swapped and a fresh
					// reverse id, sharing the name, type and cost.
					rd=new Road(arcName,roadType,tNode,fNode,currentReverseIndex++,arcCost,graph);
					graph.addArc(rd);
				}
			}
		}finally{
			// The result set is consumed and the connection closed, so a second scan on this factory
			// cannot read the table again.
			con.close();
		}
	}
}
