package com.wellalin.collaudo;

import com.wellalin.vrp.Arc;
import com.wellalin.vrp.Graph;
import com.wellalin.vrp.GraphUtils;
import com.wellalin.vrp.Node;
import com.wellalin.vrp.TSP;

import java.util.Iterator;
import java.util.Random;

public class CheapInsPerformance {
/**
 * Calcola la performance dell'algoritmo Cheapest Insertion al variare del grafo completo in esame. L'obiettivo è misurare la crescita dei tempi di elaborazione quanto si sale con il numero di nodi.
 * Stampo a video il numero di nodi del grafo, il tempo di esecuzione in millisecondi la dimensione della soluzione trovata
 */
public static void main(String[] args) {
	
// parametri iniziali	
	long globalstart=System.currentTimeMillis(); 
	// The fixed seed makes every run build the same coordinates, so timings from different runs
	// compare on identical graphs.
	int seed=143237986;
	Random numberGenerator=new Random(seed);
	GraphUtils util=new GraphUtils();
	int dimensioni=17;
	int iterazioni=1;
	int threshold=14;
	int xmax=10000;
	int ymax=10000;
	int nodeID=0;
	int arcID=0;
	
	// genero grafo di partenza con threshold nodi	
	Graph graph=new Graph();
	for(int i=0;i<threshold;i++) {
		// Java's remainder keeps the sign of nextInt(), so coordinates lie strictly between -10000
		// and 10000, not between 0 and 10000.
		Node temp=new Node(nodeID,numberGenerator.nextInt()%xmax,numberGenerator.nextInt()%ymax,graph);
		graph.addNode(temp);
		nodeID++;
	}
	// costruisco il grafo completo
	Iterator nodelist=graph.getNodeList().iterator();
	while(nodelist.hasNext()) {
		Node first=(Node)nodelist.next();
		Iterator nodelist1=graph.getNodeList().iterator();
		while(nodelist1.hasNext()) {
			Node second=(Node)nodelist1.next();
			// Skipping equal ids leaves no self-loops. Visiting every ordered pair creates both
			// directions, so 14 nodes give 14*13 = 182 arcs.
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
	// Sizes run from threshold up to dimensioni-1, here three rows for 14, 15 and 16 nodes.
	for(int i=threshold;i<dimensioni;i++) {
		Graph result=null;
		long start=System.currentTimeMillis();
		for(int j=0;j<iterazioni;j++) {
			result=solver.tspCheapestInsertion(graph,graph.getNode(1));
		}
		long stop=System.currentTimeMillis();
		double tempoEsecuzione=(((double)stop)-start)/iterazioni;
		System.out.println(i+" , "+tempoEsecuzione+" , "+util.getGraphTotalCost(result));			
		// aggiungo un nodo e riesegui
		nodelist=graph.getNodeList().iterator();
		Node first=new Node(nodeID,numberGenerator.nextInt()%xmax,numberGenerator.nextInt()%ymax,graph);
		graph.addNode(first);
		nodeID++;
		while(nodelist.hasNext()) {
			Node second=(Node)nodelist.next();
			// Each new node gets arcs to and from every existing node with the same distance,
			// keeping the graph complete and symmetric.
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
	// Example: (0,0) and (3,4) give sqrt(9+16) = 5.
	return Math.sqrt(Math.pow((n1.getX()-n2.getX()),2)+Math.pow((n1.getY()-n2.getY()),2));
}	
}
