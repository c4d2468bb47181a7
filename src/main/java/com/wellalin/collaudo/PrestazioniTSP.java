package com.wellalin.collaudo;

import com.wellalin.vrp.Graph;
import com.wellalin.vrp.GraphFactory;
import com.wellalin.vrp.GraphUtils;
import com.wellalin.vrp.Node;
import com.wellalin.vrp.TSP;

import java.util.Vector;

public class PrestazioniTSP {
public static void main(String[] args) {
	test1();
}
/**
 * Calcola la performance dell'algoritmo TSP branch and bound al variare del grafo completo in esame. L'obiettivo è misurare la crescita dei tempi di elaborazione quanto si sale con il numero di nodi.
 * Stampo a video la dimensione del grafo in esame e il tempo impiegato in millisecondi
 */
public static void test1() {
	Graph graph=GraphFactory.getTestInstance(15,20);
	GraphUtils util=new GraphUtils();
	Node[] nodes=new Node[30];
	nodes[0]=graph.getNode(3);
	nodes[1]=graph.getNode(10);
	nodes[2]=graph.getNode(9)	;
	nodes[3]=graph.getNode(24)	;
	nodes[4]=graph.getNode(31)	;
	nodes[5]=graph.getNode(69)	;
	nodes[6]=graph.getNode(53)	;
	nodes[7]=graph.getNode(62)	;
	nodes[8]=graph.getNode(77)	;
	nodes[9]=graph.getNode(34)	;
	nodes[10]=graph.getNode(95)	;
	nodes[11]=graph.getNode(86)	;
	nodes[12]=graph.getNode(39)	;
	nodes[13]=graph.getNode(91)	;
	nodes[14]=graph.getNode(37)	;
	nodes[15]=graph.getNode(45)	;
	nodes[16]=graph.getNode(109)	;
	nodes[17]=graph.getNode(146)	;
	nodes[18]=graph.getNode(201)	;
	nodes[19]=graph.getNode(231)	;
	nodes[20]=graph.getNode(193)	;
	nodes[21]=graph.getNode(278)	;
	nodes[22]=graph.getNode(290)	;
	nodes[23]=graph.getNode(157)	;
	nodes[24]=graph.getNode(132)	;
	nodes[25]=graph.getNode(99)	;
	nodes[26]=graph.getNode(73)	;
	nodes[27]=graph.getNode(267)	;
	nodes[28]=graph.getNode(15)	;
	nodes[29]=graph.getNode(87)	;
	Vector clients=new Vector();
	clients.add(nodes[0]);
	clients.add(nodes[1]);
	TSP solver=new TSP();
	// The smallest case uses 4^12 = 16,777,216 runs. The count is divided by 4 after each size up
	// to count 11, so count 12 uses 16 runs and every later size a single run.
	double iterazioni=Math.pow(4,12);
	for(int count=2;count<20;count++) {
		clients.add(nodes[count]);
		// clients holds count+1 nodes here, since it started with two and one is added per step.
		Vector result=util.nClientsShortestPath(clients,graph);
		Graph equivalent=util.getEquivalentGraph(result);
		double startTime=System.currentTimeMillis();
		// Comparing the int i with the double count promotes i, so the loop runs exactly
		// iterazioni times.
		for(int i=0;i<iterazioni;i++) 
			solver.tspBrachBound(equivalent,nodes[0]);
		double stopTime=System.currentTimeMillis();
		double elab=(stopTime-startTime)/iterazioni;
		System.out.println("Tempo di elaborazione con "+clients.size()+" nodi (millisecondi) : "+elab+" calcolato su "+iterazioni+" iterazioni.");
		if(count<12)
			iterazioni=iterazioni/4;
		else
			iterazioni=1;
	}
}	
}
