package com.wellalin.vrp;

import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class GraphUtils {

  /**
   * Label of one node: predecessor on the best route found so far and the cost of that route from
   * the source.
   */
  protected class NodeLabel implements Comparable {
    private Node prevNode;

    private double costFromS;

    protected NodeLabel(final Node n, final double cost) {
      prevNode = n;
      costFromS = cost;
    }

    public Node getPrevNode() {
      return prevNode;
    }

    public double getCostFromS() {
      return costFromS;
    }

    public void setPrevNode(final Node n) {
      prevNode = n;
    }

    public void setCostFromS(final double cost) {
      costFromS = cost;
    }

    /**
     * Orders labels by cost only, so a cheaper label sorts first and equal costs give 0; any
     * argument that is not a NodeLabel throws ClassCastException.
     */
    public int compareTo(final Object o) {
      final NodeLabel tempLabel = (NodeLabel) o;
      if (tempLabel.getCostFromS() < getCostFromS()) {
        return 1;
      } else if (tempLabel.getCostFromS() > getCostFromS()) {
        return -1;
      }
      return 0;
    }

    @Override
    public String toString() {
      return new StringBuffer().append(prevNode).append(" , ").append(costFromS).append("\n")
          .toString();
    }
  }

  // Metodi veri e propri

  /**
   * this method gets as input a source and a destination node and find the
   * shortest path with Dijkstra algorithm, following the fwd star of each node
   * (hyp. there are not negative cost cycles connected with S or T)
   * 
   * @param nodeFrom Node
   * @param nodeTo Node
   * @param graph Graph
   * @return Graph
   */
  public Graph Dijkstra(final Node nodeFrom, final Node nodeTo, final Graph graph) {

    // Settled nodes are only counted, to bound the main loop; the vector is never searched.
    final Vector visitedNodes = new Vector();
    // Labels are indexed by logical id, so logical ids must run from 0 to getNodesCount()-1.
    final Vector labelList = new Vector(graph.getNodesCount());
    // Set the labels
    for (int j = 0; j < graph.getNodesCount(); j++) {
      // Each slot gets its own object because relaxation changes labels in place.
      labelList.add(new NodeLabel(nodeFrom, Double.POSITIVE_INFINITY));
    }
    // the NodeLabel class has as attributes the prev node for the path and the
    // total cost

    // Initialize the node list
    Vector labeledButNotVisited = new Vector();// c'è bisogno di un'altra lista

    // Add the first node to visitedNodes
    visitedNodes.add(nodeFrom);

    // Store the label for nodeFrom
    labelList.setElementAt(new NodeLabel(nodeFrom, 0), nodeFrom.getLogicalId());

    // Set the starting label
    Set tempSet = graph.getArcsInFwdStar(nodeFrom);// set of arcs leaving
    // nodeFrom
    Iterator fwdStar = tempSet.iterator();
    Arc tempArc;
    Node tempNode;
    NodeLabel tempLabel;
    while (fwdStar.hasNext()) {
      tempArc = (Arc) fwdStar.next();
      tempNode = tempArc.getSecondNode();// direction FWD!//ATTENZIONE!!!!!!!
      tempLabel = new NodeLabel(nodeFrom, tempArc.getCost());
      labelList.setElementAt(tempLabel, tempNode.getLogicalId());
      // Neighbours of the source start with the arc cost and join the candidate list.
      labeledButNotVisited.add(tempNode);
    }
    // Main loop
    // Also ends early when nodeTo is settled or no candidate has a finite cost.
    while (visitedNodes.size() < graph.getNodesCount()) {
      // choose the minimum value among the labels
      double minCost = Double.POSITIVE_INFINITY;
      Node currentNode = null;
      double tempCost;

      for (int i = 0; i < labeledButNotVisited.size(); i++) {
        tempNode = (Node) labeledButNotVisited.elementAt(i);
        tempCost = ((NodeLabel) labelList.elementAt(tempNode.getLogicalId()))
            .getCostFromS();
        // Strict comparison: among equal costs the earliest candidate wins, and an infinite
        // candidate is never chosen.
        if (minCost > tempCost) {
          minCost = tempCost;
          currentNode = tempNode;
        }
      }
      // No finite candidate is left, so nodeTo cannot be reached.
      if (currentNode == null) {
        break;
      }
      visitedNodes.add(currentNode);
      // Check if we have found node nodeTo
      if (currentNode.getLogicalId() == nodeTo.getLogicalId()) {
        break;
      }

      labeledButNotVisited.remove(currentNode);// this is U

      // Analyze the direct star of currentNode
      tempSet = graph.getArcsInFwdStar(currentNode);
      fwdStar = tempSet.iterator();

      while (fwdStar.hasNext()) {
        NodeLabel l;

        tempArc = (Arc) fwdStar.next();
        tempNode = tempArc.getSecondNode();// FWD direction!!

        l = (NodeLabel) labelList.elementAt(tempNode.getLogicalId());

        // Infinity means never reached; the label turns finite below, so a node is queued only
        // once.
        if (l.getCostFromS() == Double.POSITIVE_INFINITY) {
          labeledButNotVisited.add(tempNode);

        }
        final NodeLabel ref = (NodeLabel) labelList.elementAt(currentNode
            .getLogicalId());
        // E.g. 3.0 to currentNode plus an arc of 2.5 gives 5.5, which replaces a label of 6.0.
        tempCost = ref.getCostFromS() + tempArc.getCost();
        if (tempCost < l.getCostFromS()) {
          l.setCostFromS(tempCost);
          l.setPrevNode(currentNode);

        }
      }// while fwd
    }
    // formation of the output graph
    Node second = nodeTo;
    Node first = null;
    Arc a;
    Arc tempA = null;
    final Graph tempGraph = new Graph();// output graph

    // An unreachable target gives an empty graph, not null.
    if (((NodeLabel) labelList.elementAt(second.getLogicalId())).getCostFromS() == Double.POSITIVE_INFINITY) {
      return tempGraph;
    }

    Node to1;
    // Output nodes are new copies owned by tempGraph, with the same physical id and coordinates.
    to1 = new Node(second.getPhysicalId(), second.getX(), second.getY(),
        tempGraph);
    Node from1 = null;
    tempGraph.addNode(to1);// add nodeTo to the graph

    // trace the inverse arcs
    while (second != nodeFrom) {

      tempLabel = (NodeLabel) labelList.elementAt(second.getLogicalId());
      first = tempLabel.getPrevNode();
      // The arc of the input graph supplies the physical id and cost for the copy.
      tempA = graph.getArc(first, second);
      from1 = new Node(first.getPhysicalId(), first.getX(), first.getY(),
          tempGraph);
      to1 = new Node(second.getPhysicalId(), second.getX(), second
          .getY(), tempGraph);
      a = new Arc(from1, to1, tempA.getPhysicalId(), tempA
          .getCost(), tempGraph);
      tempGraph.addNode(from1);
      tempGraph.addArc(a);
      tempGraph.addArcToFwdStar(from1, a);
      tempGraph.addArcToBwdStar(to1, a);
      second = first;
    }
    return tempGraph;
  }

  /**
   * 
   * this method gets as input a source and a destination node and find the
   * shortest path with the two-phase algorithm, following the fwd star
   * of each node (hyp. there are not negative cost cycles connected with S or
   * T)
   * 
   * @param nodeFrom Node
   * @param nodeTo Node
   * @param graph Graph
   * @return Graph
   */
  public Graph twoPhaseSP(final Node nodeFrom, final Node nodeTo, final Graph graph) {

    // initialize the node list

    Vector labeledButNotVisited = new Vector();// there's the need of another
    // list

    final int nodeNum = graph.getNodesCount();
    // declare and initialize the labelLists:
    final Vector labelListPh2 = new Vector(nodeNum);
    Vector labelListPh1 = new Vector(nodeNum);
    Vector labelOldList = new Vector(nodeNum);

    // One shared infinite label fills all three lists; it is never changed, because infinite
    // entries are replaced with new objects before anything is modified.
    final NodeLabel defaultLabel = new NodeLabel(nodeFrom, Double.POSITIVE_INFINITY);
    for (int j = 0; j < nodeNum; j++) {
      labelListPh1.add(defaultLabel);
      labelOldList.add(defaultLabel);
      labelListPh2.add(defaultLabel);
    }

    // Store the label for nodeFrom
    labelListPh1.setElementAt(new NodeLabel(nodeFrom, 0), nodeFrom.getLogicalId());

    // Set the starting label
    Set tempSet = graph.getArcsInFwdStar(nodeFrom);
    Iterator fwdStar = tempSet.iterator();
    Arc tempArc;
    // the cast to MeasurableArc is done only where the length is needed
    Node tempNode;
    NodeLabel tempLabel;
    while (fwdStar.hasNext()) {
      tempArc = (Arc) fwdStar.next();
      tempNode = tempArc.getSecondNode();// FWD DIRECTION!! //ATTENZIONE!!!
      // Phase 1 ranks by geometric length, not cost, so every arc must implement MeasurableArc or
      // this cast throws.
      tempLabel = new NodeLabel(nodeFrom, ((MeasurableArc) tempArc).getLength());
      labelListPh1.setElementAt(tempLabel, tempNode.getLogicalId());
      labeledButNotVisited.add(tempNode);
    }

    // Main loop
    // First phase

    // Phase 1: best-first search ranking candidates by length so far plus straight-line distance
    // to nodeTo; ends when nodeTo is picked or no finite candidate remains.
    while (true) {

      // choose the minimum value among the labels (first phase)
      double minCost = Double.POSITIVE_INFINITY;
      Node currentNode = null;
      double SLD;
      double tempCost;

      for (int i = 0; i < labeledButNotVisited.size(); i++) {
        tempNode = (Node) labeledButNotVisited.elementAt(i);
        // Straight-line distance to nodeTo, e.g. 5 from (0,0) to (3,4).
        SLD = Math.sqrt(Math.pow(nodeTo.getX() - tempNode.getX(), 2.0) +
            Math.pow(nodeTo.getY() - tempNode.getY(), 2.0));
        tempCost = ((NodeLabel) labelListPh1.elementAt(tempNode.getLogicalId()))
            .getCostFromS()
            + SLD;
        if (minCost > tempCost) {
          minCost = tempCost;
          currentNode = tempNode;
        }
      }
      if (currentNode == null) {
        break;
      }

      // check if we've reached nodeTo
      if (currentNode.getLogicalId() == nodeTo.getLogicalId()) {
        break;
      }

      labeledButNotVisited.remove(currentNode);

      // Analyze the direct star
      tempSet = graph.getArcsInFwdStar(currentNode);
      fwdStar = tempSet.iterator();
      NodeLabel l;

      while (fwdStar.hasNext()) {
        tempArc = (Arc) fwdStar.next();
        tempNode = tempArc.getSecondNode();// FWD DIRECTION!!
        l = (NodeLabel) labelListPh1.elementAt(tempNode.getLogicalId());

        // A node keeps the label from the first time it is reached and is queued once.
        if (l.getCostFromS() == Double.POSITIVE_INFINITY) {
          labeledButNotVisited.add(tempNode);

          final NodeLabel ref = (NodeLabel) labelListPh1.elementAt(currentNode
              .getLogicalId());

          tempCost = ref.getCostFromS() +
              ((MeasurableArc) tempArc).getLength();
          labelListPh1.setElementAt(new NodeLabel(currentNode, tempCost),
              tempNode.getLogicalId());
        }
        // due to the kind of graphs in the delivery problem, it hasn't to be
        // done the check for a further label, as if it is not infinite, then
        // the node has been previously visited
      }
    }// end while

    // dT is the length of the phase-1 route and so an upper bound on the shortest length; it is
    // infinite when nodeTo was not reached.
    double dT = ((NodeLabel) labelListPh1.elementAt(nodeTo.getLogicalId())).getCostFromS();
    double UB = dT;

    // Second phase

    // swap labelListPh1 and labelOldList (labelListPh1 will be used in the
    // second phase)
    final Vector temp = labelOldList;
    // After the swap labelOldList holds the phase-1 labels and labelListPh1 only the shared
    // infinite labels.
    labelOldList = labelListPh1;
    labelListPh1 = temp;

    // trace the inverse path (same as old algo)
    Node second = nodeTo;
    Node first = null;
    Node to = null;
    Arc tempA = null;
    final Graph tempGraph = new Graph();// output graph

    // Copies only the labels on the phase-1 route, so labelListPh1 is finite exactly on that
    // route.
    if (((NodeLabel) labelOldList.elementAt(second.getLogicalId())).getCostFromS() != Double.POSITIVE_INFINITY) {
      labelListPh1.setElementAt(labelOldList.get(second.getLogicalId()),
          second.getLogicalId());
      // trace the inverse arcs
      while (second != nodeFrom) {
        tempLabel = (NodeLabel) labelOldList.elementAt(second.getLogicalId());
        first = tempLabel.getPrevNode();
        // store the Nodelabel of first, this time in the final Vector
        labelListPh1.setElementAt(labelOldList.get(first.getLogicalId()), first
            .getLogicalId());
        second = first;
      }
    }

    // Second phase

    // Declare and initialize variables needed:
    labeledButNotVisited = new Vector();// costFromS==Inf means that is not
    // labeled

    // Phase 2: shortest-length search from nodeFrom, pruned with UB.
    labeledButNotVisited.add(nodeFrom);
    // Store the label for nodeFrom
    labelListPh2.setElementAt(new NodeLabel(nodeFrom, 0), nodeFrom.getLogicalId());

    // loop
    Node currentNode = nodeFrom;

    while (currentNode.getLogicalId() != nodeTo.getLogicalId()) {
      double minCost = Double.POSITIVE_INFINITY;
      // With no candidates left, the label of nodeTo decides the output.
      if (labeledButNotVisited.size() == 0) {
        break;
      }
      for (int i = 0; i < labeledButNotVisited.size(); i++) {
        tempNode = (Node) labeledButNotVisited.elementAt(i);
        final double tempCost = ((NodeLabel) labelListPh2.elementAt(tempNode.getLogicalId()))
            .getCostFromS();
        if (minCost > tempCost) {
          minCost = tempCost;
          currentNode = tempNode;
        }
      }
      if (currentNode.getLogicalId() == nodeTo.getLogicalId()) {
        break;
      }

      final double di = ((NodeLabel) labelListPh2.elementAt(currentNode.getLogicalId()))
          .getCostFromS();
      final double tempDouble = ((NodeLabel) labelListPh1.elementAt(
          currentNode.getLogicalId())).getCostFromS();
      double dim;
      // dim is the remaining length to nodeTo along the phase-1 route, e.g. dT=10 and a node at 4
      // give 6; it is infinite off that route.
      if (tempDouble == Double.POSITIVE_INFINITY) {
        dim = Double.POSITIVE_INFINITY;
      } else {
        dim = dT - tempDouble;
      }

      // di + dim is the length of a full route through this node, so a smaller one tightens the
      // bound.
      if (di + dim < UB) {
        UB = di + dim;
      }
      labeledButNotVisited.remove(currentNode);// here U=labeledButNotVisited!!!
      final double SLD = Math.sqrt(Math.pow(nodeTo.getX() - currentNode.getX(),
          2.0) +
          Math.pow(nodeTo.getY() - currentNode.getY(), 2.0));
      // it has to be added a tolerance to decide if the many-to-one search
      // stops (tolerating possible numeric errors from previous phases)
      final double tolerance = 0.000001;
      // Expands only while the straight-line estimate can still reach UB; the tolerance keeps
      // nodes that hit UB up to rounding, e.g. UB=10, di=6, SLD=4.0000000001.
      if (di + SLD <= UB + tolerance) {
        // Analyze the direct star of currentNode
        final Iterator tempFS = graph.getArcsInFwdStar(currentNode)
            .iterator();
        // here it came the temporary part (same as the first phase)

        while (tempFS.hasNext()) {
          tempArc = (Arc) tempFS.next();
          tempNode = tempArc.getSecondNode();// FWD DIRECTION!!

          tempLabel = (NodeLabel) labelListPh2.elementAt(tempNode.getLogicalId());
          if (tempLabel.getCostFromS() == Double.POSITIVE_INFINITY) {
            // add node only if was not labeled before (labels infinite if
            // not labeled)
            labeledButNotVisited.add(tempNode);
            // A new label replaces the shared infinite one before it is changed below.
            tempLabel = new NodeLabel(nodeFrom, Double.POSITIVE_INFINITY);
            labelListPh2.setElementAt(tempLabel, tempNode.getLogicalId());
          }
          final double tempCost = di + ((MeasurableArc) tempArc).getLength();
          if (tempCost < tempLabel.getCostFromS()) {
            tempLabel.setCostFromS(tempCost);
            tempLabel.setPrevNode(currentNode);
          }
        }
      }// end if
    }// end while

    // trace the inverse path once again (same as old algo)
    second = nodeTo;
    first = null;

    // No phase-2 label on nodeTo gives an empty graph.
    if (((NodeLabel) labelListPh2.elementAt(second.getLogicalId())).getCostFromS() == Double.POSITIVE_INFINITY) {
      return tempGraph;
    }

    to = new Node(second.getPhysicalId(), second.getX(), second.getY(),
        tempGraph);

    tempGraph.addNode(to);

    // trace the inverse arcs
    while (second != nodeFrom) {

      tempLabel = (NodeLabel) labelListPh2.elementAt(second.getLogicalId());
      first = tempLabel.getPrevNode();

      tempA = graph.getArc(first, second);

      Node from2 = new Node(first.getPhysicalId(), first.getX(), first.getY(),
          tempGraph);
      to = new Node(second.getPhysicalId(), second.getX(), second
          .getY(), tempGraph);

      // Output arcs carry getCost, although the search ranked by length.
      final Arc a2 = new Arc(from2, to, tempA.getPhysicalId(),
          tempA.getCost(), tempGraph);

      tempGraph.addNode(from2);
      tempGraph.addArc(a2);
      tempGraph.addArcToFwdStar(from2, a2);
      tempGraph.addArcToBwdStar(to, a2);

      second = first;
    }

    return tempGraph;

  }

  /**
   * Genera la matrice dei path minimi dalla lista dei clienti
   * 
   * @param clients Vector
   * @param graph Graph
   * @return Vector di Path
   */
  public Vector nClientsShortestPath(final Vector clients, final Graph graph) {

    Graph temp = null;
    // per ogni coppia di clienti
    Node n1 = null;
    Node n2 = null;
    final Vector result = new Vector();

    // One Dijkstra run per ordered pair: n clients need n*(n-1) runs, e.g. 12 for 4.
    for (int i = 0; i < clients.size(); i++) {
      for (int j = 0; j < clients.size(); j++) {
        if (i != j) {
          n1 = (Node) clients.elementAt(i);
          n2 = (Node) clients.elementAt(j);

          temp = Dijkstra(n1, n2, graph);
          // Pairs whose result has no arcs are left out, so the result can hold fewer paths than
          // pairs.
          if (temp.getArcsCount() > 0) {
            result.add(new Path(n1, n2, temp));
          }
        }
      }
    }
    return result;
  }

  /**
   * ritorna il costo totale degli archi del grafo
   * 
   * @param p Graph
   * @return double
   */
  public double getGraphTotalCost(final Graph p) {
    // Sum of getCost over all arcs; 0 for a graph with no arcs.
    Arc a;
    final Iterator arclist = p.getArcList().iterator();
    double cost = 0;
    while (arclist.hasNext()) {
      a = (Arc) arclist.next();
      cost += a.getCost();
    }
    return cost;
  }

  /**
   * Builds an equivalent graph with one arc for each non-empty path, weighted
   * with the total cost of that path
   * 
   * @param paths Vector
   * @return Graph
   */
  public Graph getEquivalentGraph(final Vector paths) {
    Node n1 = null;
    Node n2 = null;

    Arc a = null;
    double cost = 0;
    Path p;

    final Graph g = new Graph();

    int nodecount = 0;

    for (int i = 0; i < paths.size(); i++) {

      p = (Path) paths.elementAt(i);
      // Paths without arcs add nothing.
      if (p.getPath().getArcsCount() <= 0) {
      } else {
        cost = getGraphTotalCost(p.getPath());

        n1 = p.getFirstNode();
        n2 = p.getSecondNode();

        n1 = new Node(n1.getPhysicalId(), n1.getX(), n1.getY(), g);

        n2 = new Node(n2.getPhysicalId(), n2.getX(), n2.getY(), g);

        // if a node is not yet contained it is added
        if (!g.containsNode(n1)) {
          g.addNode(n1);
        } else {
          // A node of g with the same physical id is reused so arcs from different paths share
          // endpoints.
          n1 = g.getNode(g.resolveNodeId(n1.getPhysicalId()));
        }
        if (!g.containsNode(n2)) {
          g.addNode(n2);
        } else {
          n2 = g.getNode(g.resolveNodeId(n2.getPhysicalId()));
        }

        // The arc id is the index in paths, so ids are unique within one call but skip empty
        // paths.
        a = new Arc(n1, n2, i, cost, g);

        g.addArc(a);

      }
    }

    return g;
  }

  /**
   * 
   * Takes an original graph and an equivalent graph (e.g. a TSP tour on it) and
   * expands each arc of the equivalent graph into its minimum path in the
   * original graph; the result is the union of those paths.
   * 
   * @param originalGraph Graph
   * @param equivalent Graph
   * @return Graph
   */
  public Graph getExpandedGraph(final Graph originalGraph, final Graph equivalent) {

    Graph result = null;

    Node n1;
    Node n2;
    Arc a;
    final Iterator arcList = equivalent.getArcList().iterator();
    final Vector paths = new Vector();

    while (arcList.hasNext()) {
      a = (Arc) arcList.next();

      // Maps the arc's ends back to the original graph by physical id.
      n1 = originalGraph.getNode(originalGraph.resolveNodeId(a.getFirstNode().getPhysicalId()));
      n2 = originalGraph.getNode(originalGraph.resolveNodeId(a.getSecondNode().getPhysicalId()));

      paths.add(new Path(n1, n2, Dijkstra(n1, n2, originalGraph)));
    }

    result = pathUnion(paths);

    if (result == null) {
      return new Graph();
    }
    return result;
  }

  /**
   * Builds the union of the paths given in input
   * 
   * @param paths Vector
   * @return Graph
   */
  public Graph pathUnion(final Vector paths) {
    final Graph result = new Graph();
    // for each path
    for (int j = 0; j < paths.size(); j++) {
      // per ogni nodo facendo la ricerca con l'id se non lo trova
      // lo inserisce

      final Graph tempgraph = ((Path) paths.elementAt(j)).getPath();
      final Iterator nodeList = tempgraph.getNodeList().iterator();
      Node n;
      while (nodeList.hasNext()) {
        n = (Node) nodeList.next();
        // Nodes and arcs are added as the same objects, once each, still owned by their path
        // graphs.
        if (!result.containsNode(n)) {
          result.addNode(n);
        }
      }
      final Iterator arcList = tempgraph.getArcList().iterator();
      Arc a;
      while (arcList.hasNext()) {
        a = (Arc) arcList.next();
        if (!result.containsArc(a)) {
          result.addArc(a);
        }
      }
    }
    return result;
  }

}
