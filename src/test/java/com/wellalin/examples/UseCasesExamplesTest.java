/*
 * Runs each use case of UseCasesExamples, finds the window it opened by its title and reads the
 * graphs its MyPanel holds through the private graphVector field, then closes that window. Node
 * and arc counts, contained physical ids and costs are then checked. Equivalent graphs are checked
 * against grid distances, and tours against a branch-and-bound tour rebuilt here through the same
 * GraphUtils calls.
 */
package com.wellalin.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.wellalin.drawingtools.MyPanel;
import com.wellalin.vrp.Arc;
import com.wellalin.vrp.Graph;
import com.wellalin.vrp.GraphFactory;
import com.wellalin.vrp.GraphUtils;
import com.wellalin.vrp.Node;
import com.wellalin.vrp.TSP;

import java.awt.Frame;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;

import org.junit.Test;

public class UseCasesExamplesTest {

  private final GraphUtils util = new GraphUtils();

  /** I grafi disegnati nella finestra aperta dal caso d'uso, che poi viene chiusa */
  private static Graph[] shown(final String title) throws Exception {
    // isVisible skips the windows of earlier tests, which shown disposes, so a stale frame cannot
    // match.
    for (final Frame f : Frame.getFrames()) {
      if (f.isVisible() && f.getTitle().startsWith(title)) {
        // The cast assumes the panel is the first child of the content pane; any other layout
        // fails with ClassCastException.
        final MyPanel panel = (MyPanel) ((JFrame) f).getContentPane().getComponent(0);
        final Field field = MyPanel.class.getDeclaredField("graphVector");
        field.setAccessible(true);
        // Disposing the frame does not clear the panel's field, so it can still be read after the
        // window closes.
        f.dispose();
        return (Graph[]) ((Vector) field.get(panel)).toArray(new Graph[0]);
      }
    }
    // fail throws, so the null return only satisfies the compiler.
    fail("nessuna finestra " + title);
    return null;
  }

  private static void assertContains(final Graph g, final int... physicalIds) {
    for (final int id : physicalIds) {
      // resolveNodeId gives -1 for an unknown id, as GraphTest asserts.
      assertTrue("manca il nodo " + id, g.resolveNodeId(id) >= 0);
    }
  }

  /** Il costo degli archi del grafo equivalente e' la distanza sulla griglia */
  private static void assertGridDistances(final Graph equivalent) {
    for (final Iterator i = equivalent.getArcList().iterator(); i.hasNext();) {
      final Arc a = (Arc) i.next();
      final Node n1 = a.getFirstNode();
      final Node n2 = a.getSecondNode();
      // A shortest grid path costs the Manhattan distance when each step is one unit long and
      // costs 1; delta 0 needs the integral sums to match exactly.
      assertEquals(Math.abs(n1.getX() - n2.getX()) + Math.abs(n1.getY() - n2.getY()), a.getCost(), 0);
    }
  }

  @Test
  public void casoDUso1() throws Exception {
    UseCasesExamples.useCase1();
    final Graph[] g = shown("Caso d'uso 1");
    assertEquals(1, g.length);
    assertEquals(4, g[0].getNodesCount());
    assertEquals(12, g[0].getArcsCount());
  }

  @Test
  public void casoDUso2GrigliaECamminoMinimo() throws Exception {
    UseCasesExamples.useCase2();
    final Graph[] g = shown("Caso d'uso 2");
    assertEquals(2, g.length);
    // Each pair of neighbours is joined both ways: 2·(14·17 + 13·18) = 944 arcs, the same as
    // 4·14·18 − 2·14 − 2·18.
    assertEquals(14 * 18, g[0].getNodesCount());
    assertEquals(4 * 14 * 18 - 2 * 14 - 2 * 18, g[0].getArcsCount());
    // da (7,0) a (11,9)
    assertContains(g[1], 7, 173);
    // |11 − 7| + |9 − 0| = 13 unit steps, so the path has 13 arcs and costs 13.
    assertEquals(13, g[1].getArcsCount());
    assertEquals(13, util.getGraphTotalCost(g[1]), 0);
  }

  @Test
  public void casoDUso3UnioneDeiCammini() throws Exception {
    UseCasesExamples.useCase3();
    final Graph[] g = shown("Caso d'uso 3");
    assertEquals(1, g.length);
    // (1,0) and (9,2) are 10 apart, so each direction costs at least 10, and since the two paths
    // share no arcs the union holds both.
    assertContains(g[0], 1, 29, 45);
    // 1=(1,0), 29=(9,2), 45=(5,4): il cammino 29->1 e quello 1->29 non hanno archi in comune
    assertTrue(util.getGraphTotalCost(g[0]) >= 2 * 10);
  }

  @Test
  public void casoDUso4GrafoEquivalente() throws Exception {
    UseCasesExamples.useCase4();
    final Graph[] g = shown("Caso d'uso 4");
    assertEquals(1, g.length);
    // Six clients joined both ways give 6·5 = 30 arcs.
    assertEquals(6, g[0].getNodesCount());
    assertEquals(30, g[0].getArcsCount());
    assertContains(g[0], 1, 29, 45, 3, 7, 37);
    assertGridDistances(g[0]);
  }

  /** Costo del giro ottimo tra i sei clienti dei casi d'uso 5 e 6 */
  private double optimalTourCost() {
    // Repeats the pipeline independently: grid, shortest paths between client pairs, equivalent
    // graph, then branch and bound from the node at index 96; the ids here are indices passed to
    // getNode.
    final Graph grid = GraphFactory.getTestInstance(15, 24);
    final Vector clients = new Vector();
    final int[] ids = {12, 38, 96, 304, 145, 239};
    for (int i = 0; i < ids.length; i++) {
      clients.add(grid.getNode(ids[i]));
    }
    final Graph equivalent = util.getEquivalentGraph(util.nClientsShortestPath(clients, grid));
    return util.getGraphTotalCost(new TSP().tspBrachBound(equivalent, grid.getNode(96)));
  }

  @Test
  public void casoDUso5GrafoEquivalenteEGiro() throws Exception {
    UseCasesExamples.useCase5();
    final Graph[] g = shown("Caso d'uso 5");
    assertEquals(2, g.length);
    assertEquals(30, g[0].getArcsCount());
    assertGridDistances(g[0]);
    // A tour through six nodes has six arcs, and each of them must be an arc of the equivalent
    // graph.
    assertEquals(6, g[1].getNodesCount());
    assertEquals(6, g[1].getArcsCount());
    for (final Iterator i = g[1].getArcList().iterator(); i.hasNext();) {
      assertTrue(g[0].containsArc((Arc) i.next()));
    }
    // Both values come from the same deterministic calls, so they must match exactly.
    assertEquals(optimalTourCost(), util.getGraphTotalCost(g[1]), 0);
  }

  @Test
  public void casoDUso6GiroSulGrafoDiPartenza() throws Exception {
    UseCasesExamples.useCase6();
    final Graph[] g = shown("Caso d'uso 6");
    assertEquals(1, g.length);
    assertContains(g[0], 12, 38, 96, 304, 145, 239);
    // solo i cammini degli archi del giro, lunghi in tutto quanto il giro
    assertEquals(optimalTourCost(), util.getGraphTotalCost(g[0]), 0);
  }
}
