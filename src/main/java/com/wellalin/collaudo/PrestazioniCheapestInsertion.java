/*
 * Measures the cheapest-insertion heuristic on a fixed list of benchmark instances, each read from
 * one directory along with its optimal-tour file. Every block repeats the same order of steps:
 * load the graph, time iterazioni solver calls starting from node 0, sum the cost of the returned
 * tour, then parse the optimal tour against the same graph. One row per instance gives mean time,
 * optimal cost, heuristic cost and percentage gap. The blocks reuse the variables declared at the
 * top and overwrite them in turn.
 */
package com.wellalin.collaudo;

import com.wellalin.vrp.Graph;
import com.wellalin.vrp.GraphFactory;
import com.wellalin.vrp.GraphUtils;
import com.wellalin.vrp.TSP;

public class PrestazioniCheapestInsertion {
public static void main(String[] args) {
	GraphUtils util=new GraphUtils();
	TSP solver=new TSP();
	// Directory prefix joined to each instance name; both the .tsp file and its matching .opt.tour
	// file are read from it.
	String path="d:/jobs/tutor/progetto/tsplib/";
	// Number of solver calls per instance; the time column divides the total by it, so 40 ms over
	// 4 calls prints 10.0.
	int iterazioni=1;
	// Declared double so that elapsed time divided by the int count keeps its fractional part.
	double start=0,stop=0,optimal=0,heuristic=0;
	Graph graph=null,result=null;
	// Column order matches the order of the values joined in each row below.
	System.out.println("Tempo di esecuzione msec | Soluzione Ottima | Soluzione Euristica | errore percentuale");
	
	// Each block replaces graph, so a row's heuristic and optimal values both refer to the
	// instance loaded in that block.
	graph=GraphFactory.getTestGraphInstance(path,"ulysses16.tsp");
	start=System.currentTimeMillis();
	// Cleared at the start of every block so no row can carry over the previous instance's tour.
	result=null;
	// Each call overwrites result; only the last tour is costed, and the earlier calls count
	// toward the timed interval alone.
	for(int i=0;i<iterazioni;i++)	
		result=solver.tspCheapestInsertion(graph,graph.getNode(0));
	// The timed interval holds only the solver loop; loading the instance and parsing the optimal
	// tour stay outside it.
	stop=System.currentTimeMillis();	
	heuristic=util.getGraphTotalCost(result);
	// Parsing comes after the heuristic's cost is read and receives the same graph; its return
	// value is taken as the optimal cost.
	optimal=GraphFactory.parseOptimalTour(path,"ulysses16.opt.tour",graph);
	// The error is relative to the optimum: heuristic 110 and optimal 100 give 10%. A negative
	// value means the heuristic came out below the parsed optimal value.
	System.out.println(((stop-start)/iterazioni)+"       "+optimal+"       "+heuristic+"       "+((heuristic-optimal)*100/optimal));

	// Second instance; this and every later block differ from the first only in the two file
	// names.
	graph=GraphFactory.getTestGraphInstance(path,"ulysses22.tsp");
	start=System.currentTimeMillis();
	result=null;
	for(int i=0;i<iterazioni;i++)	
		result=solver.tspCheapestInsertion(graph,graph.getNode(0));
	stop=System.currentTimeMillis();	
	heuristic=util.getGraphTotalCost(result);
	optimal=GraphFactory.parseOptimalTour(path,"ulysses22.opt.tour",graph);
	// Values are joined by seven spaces and printed with Java's default double formatting, so the
	// columns line up with the header only roughly.
	System.out.println(((stop-start)/iterazioni)+"       "+optimal+"       "+heuristic+"       "+((heuristic-optimal)*100/optimal));
	
	graph=GraphFactory.getTestGraphInstance(path,"bays29.tsp");
	start=System.currentTimeMillis();
	result=null;
	for(int i=0;i<iterazioni;i++)	
		result=solver.tspCheapestInsertion(graph,graph.getNode(0));
	stop=System.currentTimeMillis();	
	heuristic=util.getGraphTotalCost(result);
	optimal=GraphFactory.parseOptimalTour(path,"bays29.opt.tour",graph);
	System.out.println(((stop-start)/iterazioni)+"       "+optimal+"       "+heuristic+"       "+((heuristic-optimal)*100/optimal));
	
	graph=GraphFactory.getTestGraphInstance(path,"att48.tsp");
	start=System.currentTimeMillis();
	result=null;
	for(int i=0;i<iterazioni;i++)	
		result=solver.tspCheapestInsertion(graph,graph.getNode(0));
	stop=System.currentTimeMillis();	
	heuristic=util.getGraphTotalCost(result);
	optimal=GraphFactory.parseOptimalTour(path,"att48.opt.tour",graph);
	System.out.println(((stop-start)/iterazioni)+"       "+optimal+"       "+heuristic+"       "+((heuristic-optimal)*100/optimal));
	
	graph=GraphFactory.getTestGraphInstance(path,"eil51.tsp");
	start=System.currentTimeMillis();
	result=null;
	for(int i=0;i<iterazioni;i++)	
		result=solver.tspCheapestInsertion(graph,graph.getNode(0));
	stop=System.currentTimeMillis();	
	heuristic=util.getGraphTotalCost(result);
	optimal=GraphFactory.parseOptimalTour(path,"eil51.opt.tour",graph);
	System.out.println(((stop-start)/iterazioni)+"       "+optimal+"       "+heuristic+"       "+((heuristic-optimal)*100/optimal));

	graph=GraphFactory.getTestGraphInstance(path,"berlin52.tsp");
	start=System.currentTimeMillis();
	result=null;
	for(int i=0;i<iterazioni;i++)	
		result=solver.tspCheapestInsertion(graph,graph.getNode(0));
	stop=System.currentTimeMillis();	
	heuristic=util.getGraphTotalCost(result);
	optimal=GraphFactory.parseOptimalTour(path,"berlin52.opt.tour",graph);
	System.out.println(((stop-start)/iterazioni)+"       "+optimal+"       "+heuristic+"       "+((heuristic-optimal)*100/optimal));
	
	// currentTimeMillis counts whole milliseconds, so a solver call shorter than one millisecond
	// can print 0.0, while a 3 ms total prints 3.0 with one iteration.
	graph=GraphFactory.getTestGraphInstance(path,"st70.tsp");
	start=System.currentTimeMillis();
	result=null;
	for(int i=0;i<iterazioni;i++)	
		result=solver.tspCheapestInsertion(graph,graph.getNode(0));
	stop=System.currentTimeMillis();	
	heuristic=util.getGraphTotalCost(result);
	optimal=GraphFactory.parseOptimalTour(path,"st70.opt.tour",graph);
	System.out.println(((stop-start)/iterazioni)+"       "+optimal+"       "+heuristic+"       "+((heuristic-optimal)*100/optimal));

	graph=GraphFactory.getTestGraphInstance(path,"pr76.tsp");
	start=System.currentTimeMillis();
	result=null;
	for(int i=0;i<iterazioni;i++)	
		result=solver.tspCheapestInsertion(graph,graph.getNode(0));
	stop=System.currentTimeMillis();	
	heuristic=util.getGraphTotalCost(result);
	optimal=GraphFactory.parseOptimalTour(path,"pr76.opt.tour",graph);
	System.out.println(((stop-start)/iterazioni)+"       "+optimal+"       "+heuristic+"       "+((heuristic-optimal)*100/optimal));
	
	graph=GraphFactory.getTestGraphInstance(path,"gr96.tsp");
	start=System.currentTimeMillis();
	result=null;
	for(int i=0;i<iterazioni;i++)	
		result=solver.tspCheapestInsertion(graph,graph.getNode(0));
	stop=System.currentTimeMillis();	
	heuristic=util.getGraphTotalCost(result);
	optimal=GraphFactory.parseOptimalTour(path,"gr96.opt.tour",graph);
	System.out.println(((stop-start)/iterazioni)+"       "+optimal+"       "+heuristic+"       "+((heuristic-optimal)*100/optimal));
	
	graph=GraphFactory.getTestGraphInstance(path,"kroA100.tsp");
	start=System.currentTimeMillis();
	result=null;
	for(int i=0;i<iterazioni;i++)	
		result=solver.tspCheapestInsertion(graph,graph.getNode(0));
	stop=System.currentTimeMillis();	
	heuristic=util.getGraphTotalCost(result);
	optimal=GraphFactory.parseOptimalTour(path,"kroA100.opt.tour",graph);
	// All of the gap arithmetic is double, so an optimal of 20000 and a heuristic of 20700 print
	// 3.5 rather than a truncated 3.
	System.out.println(((stop-start)/iterazioni)+"       "+optimal+"       "+heuristic+"       "+((heuristic-optimal)*100/optimal));
	
	graph=GraphFactory.getTestGraphInstance(path,"eil101.tsp");
	start=System.currentTimeMillis();
	result=null;
	for(int i=0;i<iterazioni;i++)	
		result=solver.tspCheapestInsertion(graph,graph.getNode(0));
	stop=System.currentTimeMillis();	
	heuristic=util.getGraphTotalCost(result);
	optimal=GraphFactory.parseOptimalTour(path,"eil101.opt.tour",graph);
	System.out.println(((stop-start)/iterazioni)+"       "+optimal+"       "+heuristic+"       "+((heuristic-optimal)*100/optimal));
	
	graph=GraphFactory.getTestGraphInstance(path,"lin105.tsp");
	start=System.currentTimeMillis();
	result=null;
	for(int i=0;i<iterazioni;i++)	
		result=solver.tspCheapestInsertion(graph,graph.getNode(0));
	stop=System.currentTimeMillis();	
	heuristic=util.getGraphTotalCost(result);
	optimal=GraphFactory.parseOptimalTour(path,"lin105.opt.tour",graph);
	System.out.println(((stop-start)/iterazioni)+"       "+optimal+"       "+heuristic+"       "+((heuristic-optimal)*100/optimal));
	
	graph=GraphFactory.getTestGraphInstance(path,"ch130.tsp");
	start=System.currentTimeMillis();
	result=null;
	for(int i=0;i<iterazioni;i++)	
		result=solver.tspCheapestInsertion(graph,graph.getNode(0));
	stop=System.currentTimeMillis();	
	heuristic=util.getGraphTotalCost(result);
	optimal=GraphFactory.parseOptimalTour(path,"ch130.opt.tour",graph);
	System.out.println(((stop-start)/iterazioni)+"       "+optimal+"       "+heuristic+"       "+((heuristic-optimal)*100/optimal));
	
	graph=GraphFactory.getTestGraphInstance(path,"ch150.tsp");
	start=System.currentTimeMillis();
	result=null;
	for(int i=0;i<iterazioni;i++)	
		result=solver.tspCheapestInsertion(graph,graph.getNode(0));
	stop=System.currentTimeMillis();	
	heuristic=util.getGraphTotalCost(result);
	optimal=GraphFactory.parseOptimalTour(path,"ch150.opt.tour",graph);
	System.out.println(((stop-start)/iterazioni)+"       "+optimal+"       "+heuristic+"       "+((heuristic-optimal)*100/optimal));
	
	// Instances keep loading one after another into graph; no earlier graph is referenced once its
	// row has been printed.
	graph=GraphFactory.getTestGraphInstance(path,"gr202.tsp");
	start=System.currentTimeMillis();
	result=null;
	for(int i=0;i<iterazioni;i++)	
		result=solver.tspCheapestInsertion(graph,graph.getNode(0));
	stop=System.currentTimeMillis();	
	heuristic=util.getGraphTotalCost(result);
	optimal=GraphFactory.parseOptimalTour(path,"gr202.opt.tour",graph);
	System.out.println(((stop-start)/iterazioni)+"       "+optimal+"       "+heuristic+"       "+((heuristic-optimal)*100/optimal));
	
	graph=GraphFactory.getTestGraphInstance(path,"tsp225.tsp");
	start=System.currentTimeMillis();
	result=null;
	for(int i=0;i<iterazioni;i++)	
		result=solver.tspCheapestInsertion(graph,graph.getNode(0));
	stop=System.currentTimeMillis();	
	heuristic=util.getGraphTotalCost(result);
	optimal=GraphFactory.parseOptimalTour(path,"tsp225.opt.tour",graph);
	System.out.println(((stop-start)/iterazioni)+"       "+optimal+"       "+heuristic+"       "+((heuristic-optimal)*100/optimal));
	
	graph=GraphFactory.getTestGraphInstance(path,"a280.tsp");
	start=System.currentTimeMillis();
	result=null;
	for(int i=0;i<iterazioni;i++)	
		result=solver.tspCheapestInsertion(graph,graph.getNode(0));
	stop=System.currentTimeMillis();	
	heuristic=util.getGraphTotalCost(result);
	optimal=GraphFactory.parseOptimalTour(path,"a280.opt.tour",graph);
	System.out.println(((stop-start)/iterazioni)+"       "+optimal+"       "+heuristic+"       "+((heuristic-optimal)*100/optimal));
	// Printed only after every block has finished; an exception thrown in any block ends main
	// before this line is reached.
	System.out.println("DONE!");
}
}
