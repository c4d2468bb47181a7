/*
 * Checks the two TSP solvers on small graphs. tspBrachBound must find the optimum,
 * tspCheapestInsertion must give a closed tour that costs no less, and both must return an empty
 * graph when no tour exists. complete builds a complete directed Euclidean graph, and
 * assertClosedTour walks the tour arc by arc to show that it is a single cycle through every node.
 */
package com.wellalin.vrp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.Random;

import org.junit.Test;

public class TSPTest {

  private final TSP solver = new TSP();

  private final GraphUtils util = new GraphUtils();

  /** Grafo completo euclideo sui punti dati */
  private static Graph complete(final double[][] points) {
    final Graph g = new Graph();
    for (int i = 0; i < points.length; i++) {
      // Physical node ids start at 1; arc ids count up from 0 over the n·(n − 1) ordered pairs.
      g.addNode(new Node(i + 1, points[i][0], points[i][1], g));
    }
    long id = 0;
    for (int i = 0; i < points.length; i++) {
      for (int j = 0; j < points.length; j++) {
        if (i != j) {
          final Node n1 = g.getNode(i);
          final Node n2 = g.getNode(j);
          g.addArc(new Arc(n1, n2, id++, Math.hypot(n1.getX() - n2.getX(), n1.getY() - n2.getY()), g));
        }
      }
    }
    return g;
  }

  /** Il giro passa una volta per ogni nodo e torna al primo */
  private static void assertClosedTour(final Graph tour, final int nodes) {
    assertEquals(nodes, tour.getNodesCount());
    assertEquals(nodes, tour.getArcsCount());
    final Node start = tour.getNode(0);
    Node n = start;
    for (int k = 0; k < nodes; k++) {
      Arc next = null;
      for (final Iterator i = tour.getArcList().iterator(); i.hasNext();) {
        final Arc a = (Arc) i.next();
        if (a.getFirstNode().getPhysicalId() == n.getPhysicalId()) {
          next = a;
        }
      }
      assertNotNull(next);
      n = next.getSecondNode();
      // Meeting the start before the last step would close a shorter cycle that leaves nodes out.
      assertTrue(k == nodes - 1 || n.getPhysicalId() != start.getPhysicalId());
    }
    assertEquals(start.getPhysicalId(), n.getPhysicalId());
  }

  @Test
  public void branchAndBoundTrovaIlGiroOttimo() {
    // poligono convesso: il giro ottimo e' il perimetro
    final double[][] p = {{0, 0}, {4, 0}, {6, 3}, {2, 6}, {-2, 3}};
    double perimeter = 0;
    for (int i = 0; i < p.length; i++) {
      final double[] q = p[(i + 1) % p.length];
      perimeter += Math.hypot(p[i][0] - q[0], p[i][1] - q[1]);
    }
    // i nodi in ordine sparso, cosi' l'ordine di inserimento non e' gia' il giro
    final Graph g = complete(new double[][] {p[0], p[2], p[4], p[1], p[3]});
    final Graph tour = solver.tspBrachBound(g, g.getNode(0));
    assertClosedTour(tour, 5);
    assertEquals(perimeter, util.getGraphTotalCost(tour), 1e-9);
  }

  @Test
  public void cheapestInsertionDaUnGiroChiusoMaiMiglioreDellOttimo() {
    // The fixed seed makes the eight points the same on every run.
    final Random r = new Random(7);
    final double[][] p = new double[8][2];
    for (int i = 0; i < p.length; i++) {
      p[i][0] = r.nextInt(100);
      p[i][1] = r.nextInt(100);
    }
    final Graph g = complete(p);
    final double optimum = util.getGraphTotalCost(solver.tspBrachBound(g, g.getNode(0)));
    final Graph tour = solver.tspCheapestInsertion(g, g.getNode(0));
    assertClosedTour(tour, 8);
    // The tolerance absorbs rounding in the summed lengths.
    assertTrue(util.getGraphTotalCost(tour) >= optimum - 1e-9);
  }

  @Test
  public void senzaGiroUnGrafoVuoto() {
    // A -> B senza ritorno
    final Graph g = new Graph();
    final Node a = g.addNode(new Node(1, 0, 0, g));
    final Node b = g.addNode(new Node(2, 1, 0, g));
    g.addArc(new Arc(a, b, 1, 1, g));
    // From A there is no way back, and B has no outgoing arc at all.
    assertEquals(0, solver.tspBrachBound(g, a).getNodesCount());
    assertEquals(0, solver.tspCheapestInsertion(g, b).getNodesCount());
    assertEquals(0, solver.tspCheapestInsertion(g, a).getNodesCount());
  }

  @Test
  public void cheapestInsertionSuUnGrafoNonCompleto() {
    // A <-> B, A -> C -> B e B -> C: C non torna ad A, si inserisce solo tra A e B
    final Graph g = new Graph();
    final Node a = g.addNode(new Node(1, 0, 0, g));
    final Node b = g.addNode(new Node(2, 10, 0, g));
    final Node c = g.addNode(new Node(3, 5, 1, g));
    g.addArc(new Arc(a, b, 1, 10, g));
    g.addArc(new Arc(b, a, 2, 10, g));
    g.addArc(new Arc(a, c, 3, 1, g));
    g.addArc(new Arc(c, b, 4, 1, g));
    g.addArc(new Arc(b, c, 5, 1, g));
    final Graph tour = solver.tspCheapestInsertion(g, a);
    assertClosedTour(tour, 3);
    // The tour A→C→B→A costs 1 + 1 + 10 = 12; C cannot go between B and A because there is no arc
    // C→A.
    assertEquals(12, util.getGraphTotalCost(tour), 0);
    // D va ad A, ma nessun nodo del giro arriva a D: nessun giro
    final Node d = g.addNode(new Node(4, 5, 5, g));
    g.addArc(new Arc(d, a, 6, 1, g));
    // No arc enters D, so D cannot be inserted, and the result is an empty graph, not a partial
    // tour.
    assertEquals(0, solver.tspCheapestInsertion(g, a).getNodesCount());
  }
}
