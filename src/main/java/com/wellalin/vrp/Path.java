/*
 * Pairs a start and end node with the graph holding the route between them; that graph may have no
 * arcs.
 */
package com.wellalin.vrp;

public class Path {

  Node firstNode;

  Node secondNode;

  Graph graph;

  public Path(final Node first, final Node second, final Graph path) {
    firstNode = first;
    secondNode = second;
    graph = path;
  }

  public Node getFirstNode() {
    return firstNode;
  }

  public Node getSecondNode() {
    return secondNode;
  }

  public Graph getPath() {
    return graph;
  }

}
