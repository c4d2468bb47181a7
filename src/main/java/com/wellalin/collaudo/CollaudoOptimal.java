/*
 * Loads one benchmark instance and builds a cheapest-insertion tour from node 0. It then parses
 * the matching optimal-tour file against the same graph and prints the heuristic tour's total
 * cost, followed by the optimal cost.
 */
package com.wellalin.collaudo;

import com.wellalin.vrp.Graph;
import com.wellalin.vrp.GraphFactory;
import com.wellalin.vrp.GraphUtils;
import com.wellalin.vrp.TSP;

/**
 * Collaudo della lettura delle soluzioni ottime della TSPLib
 */
public class CollaudoOptimal {
	public static void main(String[] args) {
		Graph graph=GraphFactory.getTestGraphInstance("d:/jobs/tutor/progetto/tsplib/","ulysses16.tsp");
		GraphUtils util=new GraphUtils();
		TSP solver=new TSP();
		Graph result=solver.tspCheapestInsertion(graph,graph.getNode(0));
		double cost=GraphFactory.parseOptimalTour("d:/jobs/tutor/progetto/tsplib/","ulysses16.opt.tour",graph);
		System.out.println(util.getGraphTotalCost(result));
		System.out.println(cost);
	}
}
