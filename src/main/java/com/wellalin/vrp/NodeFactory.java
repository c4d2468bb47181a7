/*
 * Loads nodes from a database table into a graph: the constructor opens a JDBC-ODBC connection and
 * selects every row of the table, then scan turns each row's ID and coordinates into a Node added
 * to the graph. scan is meant to run once, because it closes the connection when it ends, even on
 * failure.
 */
package com.wellalin.vrp;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class NodeFactory {

  private String nodeDBMS;

  private String nodeTable;

  private String userId;

  private String pswd;

  private Connection con = null;

  private ResultSet nodeList;

  private static final String nodeIdTag = "ID";

  private static final String nodeXCoordTag = "X_COORD";

  private static final String nodeYCoordTag = "Y_COORD";

  public NodeFactory(final String userId, final String pswd, final String nodeDBMS,
      final String nodeTable) throws SQLException {
    this.nodeDBMS = nodeDBMS;
    this.nodeTable = nodeTable;
    this.userId = userId;
    this.pswd = pswd;

    try {
      // A missing driver class is only printed; getConnection below then throws an SQLException
      // because no driver accepts the URL.
      Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
    } catch (final ClassNotFoundException e) {
      e.printStackTrace();
    }

    final String url = new StringBuffer("jdbc:odbc:").append(nodeDBMS).toString();

    con = DriverManager.getConnection(url, userId, pswd);
    try {
      final Statement stmt = con.createStatement();
      nodeList = stmt.executeQuery(new StringBuffer("SELECT * FROM ").append(nodeTable).toString());
    } catch (final SQLException e) {
      // No factory is returned, so nothing else could close the connection.
      con.close();
      throw e;
    }
  }

  public void scan(final Graph graph) throws SQLException {

    Node n;
    long id;

    try {
      while (nodeList.next()) {
        // Each column named by the tag constants must exist; a missing one throws SQLException,
        // and the finally block still closes the connection.
        id = nodeList.getLong(nodeIdTag);
        n = new Node(id, nodeList.getDouble(nodeXCoordTag), nodeList.getDouble(nodeYCoordTag), graph);
        graph.addNode(n);

      }
    } finally {
      con.close();
    }
  }
}
