/*
 * Exercises GraphUtils on a directed four-node chain with one costly shortcut, and on a small
 * grid. Dijkstra returns the shortest path as a subgraph, and nClientsShortestPath gives one path
 * for each ordered client pair that has one. getEquivalentGraph turns those paths into
 * client-to-client arcs, pathUnion merges them, and getExpandedGraph replaces the arcs of a tour
 * by their grid paths.
 */
package com.wellalin.vrp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.junit.Test;

public class GraphUtilsTest {

  private final GraphUtils util = new GraphUtils();

  private final Graph g = new Graph();

  // A -1-> B -1-> C -1-> D e la scorciatoia A -5-> C; da D non si esce
  private final Node a = g.addNode(new Node(1, 0, 0, g));
  private final Node b = g.addNode(new Node(2, 1, 0, g));
  private final Node c = g.addNode(new Node(3, 2, 0, g));
  private final Node d = g.addNode(new Node(4, 3, 0, g));
  {
    // The physical ids 10 to 13 are what arcIds collects.
    g.addArc(new Arc(a, b, 10, 1, g));
    g.addArc(new Arc(b, c, 11, 1, g));
    g.addArc(new Arc(a, c, 12, 5, g));
    g.addArc(new Arc(c, d, 13, 1, g));
  }

  static HashSet arcIds(final Graph graph) {
    final HashSet ids = new HashSet();
    for (final Iterator i = graph.getArcList().iterator(); i.hasNext();) {
      // Boxing with Long.valueOf lets these sets compare equal to those built by ids.
      ids.add(Long.valueOf(((Arc) i.next()).getPhysicalId()));
    }
    return ids;
  }

  static HashSet ids(final long... values) {
    final HashSet set = new HashSet();
    for (final long v : values) {
      set.add(Long.valueOf(v));
    }
    return set;
  }

  @Test
  public void dijkstra() {
    // A→B→C→D costs 3, while the shortcut A→C→D costs 6.
    final Graph path = util.Dijkstra(a, d, g);
    assertEquals(ids(10, 11, 13), arcIds(path));
    assertEquals(4, path.getNodesCount());
    assertEquals(3, util.getGraphTotalCost(path), 0);
    // D non raggiunge A
    final Graph none = util.Dijkstra(d, a, g);
    assertEquals(0, none.getNodesCount());
    assertEquals(0, none.getArcsCount());
  }

  @Test
  public void camminiTraClientiGrafoEquivalenteEUnione() {
    final Vector clients = new Vector();
    clients.add(a);
    clients.add(b);
    clients.add(d);
    // Three clients make six ordered pairs; from D nothing is reachable, and B cannot reach A.
    final Vector paths = util.nClientsShortestPath(clients, g);
    // solo A->B, A->D, B->D: le altre coppie non hanno cammino
    assertEquals(3, paths.size());

    final Graph equivalent = util.getEquivalentGraph(paths);
    assertEquals(3, equivalent.getNodesCount());
    assertEquals(3, equivalent.getArcsCount());
    final Node ea = equivalent.getNode(equivalent.resolveNodeId(1));
    final Node ed = equivalent.getNode(equivalent.resolveNodeId(4));
    // The equivalent arc A→D carries the cost of its path, 1 + 1 + 1.
    assertEquals(3, equivalent.getArc(ea, ed).getCost(), 0);

    final Graph union = util.pathUnion(paths);
    // The three paths share arcs, yet the union holds each arc only once.
    assertEquals(4, union.getNodesCount());
    assertEquals(ids(10, 11, 13), arcIds(union));
    assertEquals(3, util.getGraphTotalCost(union), 0);
  }

  @Test
  public void grafoEspansoDiUnGiro() {
    // i quattro angoli della griglia 3x4; il giro ottimo e' il perimetro
    final Graph grid = GraphFactory.getTestInstance(3, 4);
    final Vector clients = new Vector();
    clients.add(grid.getNode(0));
    clients.add(grid.getNode(3));
    clients.add(grid.getNode(11));
    clients.add(grid.getNode(8));
    final Graph equivalent = util.getEquivalentGraph(util.nClientsShortestPath(clients, grid));
    final Graph tour = new TSP().tspBrachBound(equivalent, grid.getNode(0));
    // Four clients give a cycle of four arcs.
    assertEquals(4, tour.getArcsCount());

    final Graph expanded = util.getExpandedGraph(grid, tour);
    // solo i cammini dei quattro archi del giro: il perimetro, in un verso
    assertEquals(10, expanded.getNodesCount());
    assertEquals(10, expanded.getArcsCount());
    assertEquals(10, util.getGraphTotalCost(expanded), 0);
    for (final Iterator i = expanded.getArcList().iterator(); i.hasNext();) {
      final Node n = ((Arc) i.next()).getFirstNode();
      // Every arc starts on the border: x = 0 or 3, or y = 0 or 2.
      assertTrue(n.getX() == 0 || n.getX() == 3 || n.getY() == 0 || n.getY() == 2);
    }
    // An empty tour expands to an empty graph.
    assertEquals(0, util.getExpandedGraph(grid, new Graph()).getNodesCount());
  }
}
