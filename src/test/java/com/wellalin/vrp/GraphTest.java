/*
 * Checks the Graph container and the graphs GraphFactory builds. Nodes and arcs have a physical
 * id, and resolveNodeId and resolveArcId turn it into the index that getNode and getArc take.
 * Forward and backward stars follow arc direction. The grid and TSPLIB tests check counts, unit
 * costs, reverse arcs, unique ids and the optimal-tour parser.
 */
package com.wellalin.vrp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GraphTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void nodiEArchiPerIdLogicoEFisico() {
    final Graph g = new Graph();
    final Node a = g.addNode(new Node(10, 0, 0, g));
    final Node b = g.addNode(new Node(20, 1, 0, g));
    final Node c = g.addNode(new Node(30, 1, 1, g));
    final Arc ab = g.addArc(new Arc(a, b, 100, 1, g));
    final Arc bc = g.addArc(new Arc(b, c, 101, 2, g));
    final Arc ca = g.addArc(new Arc(c, a, 102, 3, g));
    final Arc ac = g.addArc(new Arc(a, c, 103, 4, g));

    assertEquals(3, g.getNodesCount());
    assertEquals(4, g.getArcsCount());
    // Indices follow insertion order, so index 1 is the second node added.
    assertSame(b, g.getNode(1));
    assertEquals(2, g.resolveNodeId(30));
    assertEquals(-1, g.resolveNodeId(99));
    assertSame(bc, g.getArc(g.resolveArcId(101)));
    // Matching is by physical id: a node with other coordinates and no graph still counts as
    // contained.
    assertTrue(g.containsNode(new Node(20, 5, 5, null)));
    assertTrue(g.containsArc(ca));

    assertSame(ab, g.getArc(a, b));
    // Arcs are directed, and b→a was never added.
    assertNull(g.getArc(b, a));
    // The forward star of a holds the heads of arcs leaving a; its backward star holds only c, the
    // tail of c→a.
    assertEquals(new HashSet(Arrays.asList(b, c)), g.getFwdStar(a));
    assertEquals(new HashSet(Arrays.asList(ab, ac)), g.getArcsInFwdStar(a));
    assertEquals(new HashSet(Arrays.asList(c)), g.getBwdStar(a));
    assertEquals(new HashSet(Arrays.asList(bc, ac)), g.getArcsInBwdStar(c));
    // A node from another graph gives an empty star, not an exception.
    assertTrue(new Graph().getFwdStar(a).isEmpty());
  }

  @Test
  public void griglieDiTest() {
    // 10×10 nodes spaced 10 give 2·(10·9 + 9·10) = 360 arcs; 3×4 nodes spaced 1 give 2·(3·3 + 2·4)
    // = 34.
    assertGrid(GraphFactory.getTestInstance(), 100, 360, 10);
    assertGrid(GraphFactory.getTestInstance(3, 4), 12, 34, 1);
  }

  /** Archi di costo 1 in entrambi i versi fra nodi vicini, id esterni tutti diversi */
  private static void assertGrid(final Graph g, final int nodes, final int arcs, final double step) {
    assertEquals(nodes, g.getNodesCount());
    assertEquals(arcs, g.getArcsCount());
    final HashSet ids = new HashSet();
    for (final Iterator i = g.getArcList().iterator(); i.hasNext();) {
      final Arc a = (Arc) i.next();
      final Node n1 = a.getFirstNode();
      final Node n2 = a.getSecondNode();
      // The Manhattan distance between the two endpoints must equal the grid spacing, so arcs join
      // only direct neighbours.
      assertEquals(step, Math.abs(n1.getX() - n2.getX()) + Math.abs(n1.getY() - n2.getY()), 0);
      assertEquals(1, a.getCost(), 0);
      assertNotNull(g.getArc(n2, n1));
      ids.add(Long.valueOf(a.getPhysicalId()));
    }
    // The set reaches the arc count only if no physical id repeats.
    assertEquals(arcs, ids.size());
  }

  @Test
  public void fileTsplib() throws Exception {
    // The four points are the corners of a 3×4 rectangle, so EUC_2D lengths are 3, 4 and the
    // diagonal 5.
    write("quad.tsp", "NAME : quad\nTYPE : TSP\nDIMENSION : 4\nEDGE_WEIGHT_TYPE : EUC_2D\n"
        + "NODE_COORD_SECTION\n1 0 0\n2 3 0\n3 3 4\n4 0 4\nEOF\n");
    write("quad.opt.tour", "NAME : quad.opt.tour\nTYPE : TOUR\nDIMENSION : 4\n"
        + "TOUR_SECTION\n1\n3\n2\n4\n-1\nEOF\n");
    final String path = folder.getRoot().getPath() + File.separator;

    final Graph g = GraphFactory.getTestGraphInstance(path, "quad.tsp");
    // The four nodes are joined both ways, giving 4·3 = 12 arcs; (0,0)→(3,4) is 5 and (0,4)→(3,4)
    // is 3.
    assertEquals(4, g.getNodesCount());
    assertEquals(12, g.getArcsCount());
    assertEquals(5, g.getArc(g.getNode(0), g.getNode(2)).getCost(), 1e-9);
    assertEquals(3, g.getArc(g.getNode(3), g.getNode(2)).getCost(), 1e-9);
    // 1-3-2-4-1: 5 + 4 + 5 + 4
    assertEquals(18, GraphFactory.parseOptimalTour(path, "quad.opt.tour", g), 1e-9);

    // A missing file yields an empty graph rather than an exception.
    assertEquals(0, GraphFactory.getTestGraphInstance(path, "manca.tsp").getNodesCount());
  }

  private void write(final String name, final String text) throws Exception {
    final FileWriter w = new FileWriter(new File(folder.getRoot(), name));
    w.write(text);
    w.close();
  }
}
