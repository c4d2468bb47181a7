/*
 * Times the cheapest-insertion heuristic on a random complete graph. It places 100 points with a
 * fixed-seed generator and joins each ordered pair of distinct nodes by an arc weighted with
 * Euclidean distance. It then averages the solver's wall time over iterazioni runs and prints
 * size, time and tour cost. Finally it grows the graph by one node, which with these bounds
 * happens once.
 */
package com.wellalin.collaudo;

import com.wellalin.vrp.Arc;
import com.wellalin.vrp.Graph;
import com.wellalin.vrp.GraphUtils;
import com.wellalin.vrp.Node;
import com.wellalin.vrp.TSP;

import java.util.Iterator;
import java.util.Random;

public class Esami {
public static void main(String[] args) {
	long globalstart=System.currentTimeMillis(); 
	int seed=143237986;
	// The fixed seed draws the same coordinates on every run, so printed times and costs compare
	// across runs.
	Random numberGenerator=new Random(seed);
	GraphUtils util=new GraphUtils();
	int dimensioni=101;
	int iterazioni=10;
	int threshold=100;
	int xmax=10000;
	int ymax=10000;
	// Ids start at 1, so the initial nodes take ids 1 to 100.
	int nodeID=1;
	int arcID=0;
	
	Graph graph=new Graph();
	for(int i=0;i<threshold;i++) {
		// Java's remainder keeps the dividend's sign, so coordinates range from -9999 to 9999.
		Node temp=new Node(nodeID,numberGenerator.nextInt()%xmax,numberGenerator.nextInt()%ymax,graph);
		graph.addNode(temp);
		nodeID++;
	}
	Iterator nodelist=graph.getNodeList().iterator();
	while(nodelist.hasNext()) {
		Node first=(Node)nodelist.next();
		Iterator nodelist1=graph.getNodeList().iterator();
		while(nodelist1.hasNext()) {
			Node second=(Node)nodelist1.next();
			// Skipping equal ids leaves out self-loops: 100 nodes give 100*99 = 9900 arcs.
			if(first.getLogicalId()!=second.getLogicalId()) {
				Arc tempA=new Arc(first,second,arcID,distanzaEuclidea(first,second),graph);
				graph.addArc(tempA);
				arcID++;
			}
		}
	}

	TSP solver=new TSP();
	System.out.println("Prestazioni dell'algoritmo cheapest insertion");
	System.out.println("Numero nodi, Tempo di esecuzione msec, Valore soluzione");
	for(int i=threshold;i<dimensioni;i++) {
		Graph result=null;
		long start=System.currentTimeMillis();
		for(int j=0;j<iterazioni;j++) {
			result=solver.tspCheapestInsertion(graph,graph.getNode(20));
		}
		long stop=System.currentTimeMillis();
		// Mean per run in msec: 250 ms over 10 runs gives 25.0.
		double tempoEsecuzione=(((double)stop)-start)/iterazioni;
		System.out.println(i+" , "+tempoEsecuzione+" , "+util.getGraphTotalCost(result));			
		// aggiungo un nodo e riesegui
		nodelist=graph.getNodeList().iterator();
		Node first=new Node(nodeID,numberGenerator.nextInt()%xmax,numberGenerator.nextInt()%ymax,graph);
		graph.addNode(first);
		nodeID++;
		while(nodelist.hasNext()) {
			Node second=(Node)nodelist.next();
			Arc tempA=new Arc(first,second,arcID,distanzaEuclidea(first,second),graph);
			graph.addArc(tempA);
			arcID++;
			tempA=new Arc(second,first,arcID,distanzaEuclidea(first,second),graph);
			graph.addArc(tempA);
			arcID++;
		}
	}	
	long globalstop=System.currentTimeMillis();
	System.out.println("Fatto! Tempo totale : "+(globalstop-globalstart)+" msec");
}
/**
 * Ritorna la distanza cartesiana tra due nodi
 * @param n1 Nodo 1
 * @param n2 Nodo 2
 * @return distanza cartesiana tra i due nodi
 */
public static double distanzaEuclidea(Node n1, Node n2) {
	// For example, (1,2) and (4,6) give sqrt(9+16) = 5.0.
	return Math.sqrt(Math.pow((n1.getX()-n2.getX()),2)+Math.pow((n1.getY()-n2.getY()),2));
}	
}
