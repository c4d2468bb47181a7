package com.wellalin.vrp;

import java.util.Iterator;
import java.util.Vector;

/**
 * Builds Hamiltonian tours of a graph starting and ending at a given node, either exactly by
 * branch and bound or approximately by cheapest insertion.
 */
public class TSP {

	private Graph result;
	private Graph graph;
	private boolean found;
	private int nodeNumber;
	private Node[] best;
	private Node[] journey;
	private Node source;
	private double cost;
	private double minCost;
	private int step;
	private Vector visited;

	public Graph tspBrachBound(Graph g, Node n) {

		// Swaps n for the graph's own node with the same physical id, so visited lookups and arc
		// lookups use g's node objects.
		n = g.getNode(g.resolveNodeId(n.getPhysicalId()));

		result = new Graph();
		graph = g;
		found = false;
		nodeNumber = g.getNodesCount();

		visited = new Vector();

		// One slot per node other than the source; journey[k] is the node reached at depth k.
		best = new Node[nodeNumber - 1];
		journey = new Node[nodeNumber - 1];
		step = 0;
		minCost = Double.MAX_VALUE;

		visited.add(n);
		source = n;

		tsp(n, 0);

		// With no tour that closes back to the source, an empty graph is returned.
		if (found == true) {
			Node oldNode = source;
			result.addNode(oldNode);

			for (int j = 0; j < best.length; j++) {
				result.addNode(best[j]);
				Arc tempArc = g.getArc(oldNode, best[j]);
				result.addArc(tempArc);
				oldNode = best[j];
			}

			Arc tempArc = g.getArc(oldNode, n);
			result.addArc(tempArc);
			return result;

		} else {
			return new Graph();
		}
	}

	// Recursive branch and bound step: extends the current journey from start,
	// pruning branches whose partial cost already reaches the best tour found.
	protected void tsp(Node start, int step) {

		Iterator arclist = (graph.getArcsInFwdStar(start)).iterator();
		Arc a = null;
		Node dest;

		if (step == nodeNumber - 1) {

			// All nodes visited: close the tour back to the source if possible
			while (arclist.hasNext()) {
				a = (Arc) arclist.next();
				dest = a.getSecondNode();

				if (dest.getPhysicalId() == source.getPhysicalId()) {

					found = true;
					cost += a.getCost();

					if (cost < minCost) {
						minCost = cost;

						for (int i = 0; i < journey.length; i++) {
							best[i] = journey[i];
						}
					}

					// Each cost addition is undone after its branch, so cost always holds only the
					// current partial path.
					cost -= a.getCost();
				}
			}

		} else {

			arclist = (graph.getArcsInFwdStar(start)).iterator();

			while (arclist.hasNext()) {

				a = (Arc) arclist.next();
				dest = a.getSecondNode();

				// Prunes any branch whose partial cost already reaches the best full tour.
				if (!visited.contains(dest) && (cost + a.getCost()) < minCost) {

					cost += a.getCost();

					journey[step] = dest;
					visited.add(dest);

					tsp(dest, step + 1);

					cost -= a.getCost();
					visited.remove(dest);

				}
			}
		}
	}

	public Graph tspCheapestInsertion(Graph g, Node n) {

		n = g.getNode(g.resolveNodeId(n.getPhysicalId()));

		int nodeNumber = g.getNodesCount();
		Arc[] visitedArcs = new Arc[nodeNumber];
		boolean[] visitedNodes = new boolean[nodeNumber];
		Iterator list;
		int visitedArcsNumber = 0;
		int arcIndex = 1;

		for (int j = 0; j < nodeNumber; j++) {
			visitedNodes[j] = false;
		}

		list = g.getArcsInFwdStar(n).iterator();
		if (list.hasNext()) {

			// Start from the most expensive arc leaving n and its return arc
			Arc maxArc = (Arc) list.next();

			while (list.hasNext()) {

				Arc tempArc = (Arc) list.next();
				if (tempArc.getCost() > maxArc.getCost())
					maxArc = tempArc;

			}

			visitedArcs[0] = maxArc;
			// The starting tour is n to the farthest neighbour and back, so it has two arcs and
			// two nodes.
			visitedArcs[1] = g.getArc(maxArc.getSecondNode(), n);
			// Without the return arc there is no starting tour: an empty graph is returned.
			if (visitedArcs[1] == null)
				return new Graph();
			visitedArcsNumber = 2;
			// Logical ids index visitedNodes, so they must lie in 0 to nodeNumber-1.
			visitedNodes[maxArc.getFirstNode().getLogicalId()] = true;
			visitedNodes[maxArc.getSecondNode().getLogicalId()] = true;

			// A closed tour has as many arcs as nodes; each pass adds one node and one arc.
			while (visitedArcsNumber < nodeNumber) {

				Node minNode = null;
				double minCost = java.lang.Double.MAX_VALUE;
				Node first, second, tempNode;
				Arc toSecond;
				double tempCost;

				// Find the unvisited node and tour arc with the cheapest insertion
				for (int i = 0; i < visitedArcsNumber; i++) {

					first = visitedArcs[i].getFirstNode();
					second = visitedArcs[i].getSecondNode();
					list = g.getFwdStar(first).iterator();

					while (list.hasNext()) {

						tempNode = (Node) list.next();
						// A node with no arc on to second cannot be inserted on this arc.
						if (!visitedNodes[tempNode.getLogicalId()]
								&& (toSecond = g.getArc(tempNode, second)) != null) {

							// With arc costs first to t of 3, t to second of 4, and a replaced arc
							// of 5, the extra cost is 2.
							tempCost = g.getArc(first, tempNode).getCost()
									+ toSecond.getCost()
									- visitedArcs[i].getCost();

							if (tempCost < minCost) {
								minNode = tempNode;
								minCost = tempCost;
								arcIndex = i;
							}
						}
					}
				}

				// With no node left to insert the tour cannot be closed: an empty graph is returned.
				if (minNode == null)
					return new Graph();

				// Replace the chosen arc with the two arcs through minNode
				visitedNodes[minNode.getLogicalId()] = true;
				Arc tempArc = visitedArcs[arcIndex];
				visitedArcs[arcIndex] = g.getArc(tempArc.getFirstNode(), minNode);
				// The new arc is appended, so array order is not tour order.
				visitedArcs[visitedArcsNumber] = g.getArc(minNode, tempArc.getSecondNode());

				visitedArcsNumber++;
			}

			Graph result = new Graph();
			Node first, second;

			for (int k = 0; k < nodeNumber; k++) {

				first = visitedArcs[k].getFirstNode();
				second = visitedArcs[k].getSecondNode();

				if (!result.containsNode(first))
					result.addNode(first);

				if (!result.containsNode(second))
					result.addNode(second);

				result.addArc(visitedArcs[k]);
			}

			return result;

		} else {
			return new Graph();
		}
	}

	private double insertionCost(Arc anArc, Node aNode) {

		Node startNode = null;
		Node endNode = null;
		Node centerNode = null;

		startNode = anArc.getFirstNode();
		endNode = anArc.getSecondNode();
		centerNode = aNode;

		double oldDistance = distanza(startNode, endNode);
		double newFirstDistance = distanza(startNode, centerNode);
		double newSecondDistance = distanza(centerNode, endNode);

		return newFirstDistance + newSecondDistance - oldDistance;
	}

	/**
	 * Euclidean distance, e.g. from (0,0) to (3,4) it is 5.
	 */
	private double distanza(Node first, Node last) {

		return java.lang.Math.sqrt(Math.pow(first.getX() - last.getX(), 2)
				+ Math.pow(first.getY() - last.getY(), 2));
	}
}
