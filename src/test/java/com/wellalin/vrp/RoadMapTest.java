/*
 * Writes a five-node road network into an H2 database file under target, loads it through
 * ArcFactory and NodeFactory into a RoadMap, and checks reverse arcs for two-way roads, road types
 * and the cost blend that setParameter sets. It then compares Dijkstra with twoPhaseSP.
 * RoadTypeList lookups and the failure on a missing table are tested on their own.
 */
package com.wellalin.vrp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.Test;

public class RoadMapTest {

  // la sorgente dati ODBC target/strade-test diventa il database H2 ./target/strade-test
  private static final String SOURCE = "target/strade-test";

  private static RoadMap load(final RoadTypeList types) throws SQLException {
    // The tables are written directly through H2; the factories get only the name SOURCE with the
    // same user and password.
    final Connection con = DriverManager.getConnection("jdbc:h2:./" + SOURCE, "u", "p");
    final Statement st = con.createStatement();
    // Dropping first lets each run start from the same rows.
    st.execute("DROP TABLE IF EXISTS nodi");
    st.execute("DROP TABLE IF EXISTS arcstra");
    st.execute("CREATE TABLE nodi (ID INT PRIMARY KEY, X_COORD DOUBLE, Y_COORD DOUBLE)");
    st.execute("INSERT INTO nodi VALUES (1, 0, 0), (2, 500, 100), (3, 500, -150), (4, 800, -200),"
        + " (5, 1000, 0)");
    st.execute("CREATE TABLE arcstra (arcstra_id INT PRIMARY KEY, fnode INT, tnode INT,"
        + " lunghezz DOUBLE, nomevia VARCHAR(20), larghezz VARCHAR(5), sensounico BOOLEAN)");
    // 2 -> 4 e' a senso unico
    st.execute("INSERT INTO arcstra VALUES (1, 1, 2, 510, 'Via Uno', 'A', FALSE),"
        + " (2, 2, 4, 424, 'Via Due', 'B', TRUE), (3, 1, 3, 522, 'Via Tre', 'B', FALSE),"
        + " (4, 3, 4, 304, 'Via Quattro', 'A', FALSE), (5, 4, 5, 283, 'Via Cinque', 'A', FALSE)");
    // Closed before loading, so the factories open their own connections.
    con.close();
    return GraphFactory.getRoadMapInstance(new ArcFactory("u", "p", SOURCE, "arcstra", types),
        new NodeFactory("u", "p", SOURCE, "nodi"));
  }

  private static Road road(final RoadMap map, final long id) {
    // Looks a road up by its physical id.
    return (Road) map.getArc(map.resolveArcId(id));
  }

  @Test
  public void mappaStradaleDalDatabase() throws SQLException {
    final RoadTypeList types = new RoadTypeList();
    types.addRoadType(new RoadType("A", 50));
    types.addRoadType(new RoadType("B", 10));
    final RoadMap map = load(types);

    assertEquals(5, map.getNodesCount());
    assertEquals(-150, map.getNode(map.resolveNodeId(3)).getY(), 0);
    // 5 righe, 4 a doppio senso: i reverse arcs prendono gli id da 6 a 9
    assertEquals(9, map.getArcsCount());
    // The reverse arcs take ids 6 to 9 for rows 1, 3, 4 and 5, so id 8 reverses row 4 (3→4): it
    // runs 4→3 and keeps the street name.
    final Road reverse = road(map, 8);
    assertEquals(4, reverse.getFirstNode().getPhysicalId());
    assertEquals(3, reverse.getSecondNode().getPhysicalId());
    assertEquals("Via Quattro", reverse.getName());
    // With indices in load order, 3 and 1 are nodes 4 and 2, and the one-way road 2→4 has no arc
    // back.
    assertNull(map.getArc(map.getNode(3), map.getNode(1)));

    final Road due = road(map, 2);
    assertSame(types.getRoadType("B"), due.getRoadType());
    map.setParameter(1);
    // The cost is length·(p + (1 − p)/speed), with the length taken from coordinates, not from
    // lunghezz: p = 1 gives hypot(300,300), p = 0.5 with speed 10 multiplies it by 0.55, and p = 0
    // gives length/50 for type A.
    assertEquals(Math.hypot(300, 300), due.getCost(), 1e-9);
    map.setParameter(0.5);
    assertEquals(Math.hypot(300, 300) * (0.5 + 0.5 / 10), due.getCost(), 1e-9);
    map.setParameter(0);
    assertEquals(Math.hypot(500, 100) / 50, road(map, 1).getCost(), 1e-9);

    // la prima fase arriva a 4 passando per 2; la seconda trova il cammino piu' corto, per 3
    map.setParameter(1);
    final GraphUtils util = new GraphUtils();
    final Node from = map.getNode(0);
    final Node to = map.getNode(4);
    final Graph dijkstra = util.Dijkstra(from, to, map);
    final Graph twoPhase = util.twoPhaseSP(from, to, map);
    assertEquals(GraphUtilsTest.ids(3, 4, 5), GraphUtilsTest.arcIds(dijkstra));
    assertEquals(GraphUtilsTest.ids(3, 4, 5), GraphUtilsTest.arcIds(twoPhase));
    // Via 3 costs about 522 + 304 + 283 = 1109; via 2 it costs about 510 + 424 + 283 = 1217.
    final double cost = Math.hypot(500, 150) + Math.hypot(300, 50) + Math.hypot(200, 200);
    assertEquals(cost, util.getGraphTotalCost(dijkstra), 1e-9);
    assertEquals(cost, util.getGraphTotalCost(twoPhase), 1e-9);
  }

  @Test
  public void tipiDiStrada() {
    final RoadTypeList types = new RoadTypeList();
    // addRoadType returns the type it adds.
    final RoadType zero = types.addRoadType(new RoadType("0", 30));
    final RoadType a = types.addRoadType(new RoadType("A", 70));
    assertSame(a, types.getRoadType("A"));
    // A null code maps to type "0", and an unknown code gives a type of speed 50 instead of null.
    assertSame(zero, types.getRoadType(null));
    assertEquals(50, types.getRoadType("sconosciuto").getSpeed(), 0);
  }

  @Test(expected = SQLException.class)
  public void tabellaInesistente() throws SQLException {
    // The constructor already reads the table, so a missing table fails here.
    new NodeFactory("u", "p", SOURCE, "nessuna");
  }
}
