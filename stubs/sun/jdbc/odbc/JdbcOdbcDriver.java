/*
 * Stand-in del bridge JDBC-ODBC, che Java 8 e successivi non forniscono piu'.
 * Non e' il driver originale: accetta solo url jdbc:odbc:NOME e passa ogni
 * connessione al database H2 ./NOME (un file nella directory di lavoro),
 * con utente e password invariati.
 */
package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {

  private static final String PREFIX = "jdbc:odbc:";

  // Class.forName("sun.jdbc.odbc.JdbcOdbcDriver") registra il driver
  static {
    try {
      DriverManager.registerDriver(new JdbcOdbcDriver());
    } catch (final SQLException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  public Connection connect(final String url, final Properties info) throws SQLException {
    if (!acceptsURL(url)) {
      return null;
    }
    return DriverManager.getConnection("jdbc:h2:./" + url.substring(PREFIX.length()), info);
  }

  public boolean acceptsURL(final String url) {
    return url != null && url.startsWith(PREFIX) && url.length() > PREFIX.length();
  }

  public DriverPropertyInfo[] getPropertyInfo(final String url, final Properties info) {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion() {
    return 1;
  }

  public int getMinorVersion() {
    return 0;
  }

  public boolean jdbcCompliant() {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException();
  }
}
