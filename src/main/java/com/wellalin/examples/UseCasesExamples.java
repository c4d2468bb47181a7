/*
 * Demonstrates the drawing package by building graphs and handing them to a MyPanel inside a
 * full-screen TBFrame. Each use case creates its window and panel, obtains one or more graphs
 * (built by hand, generated, loaded or derived as shortest paths, an equivalent graph or a TSP
 * tour) and passes them to setGraphs before showing the window. setGraphs fixes the view's centre
 * and scale from the extent of every node in the passed graphs, so it must run after the graphs
 * are final. Style setters such as setNodeDiameter only store values read at paint time, so
 * calling them after setGraphs still takes effect.
 */
package com.wellalin.examples;

import com.wellalin.drawingtools.MyPanel;
import com.wellalin.drawingtools.TBFrame;
import com.wellalin.vrp.Arc;
import com.wellalin.vrp.ArcFactory;
import com.wellalin.vrp.Graph;
import com.wellalin.vrp.GraphFactory;
import com.wellalin.vrp.GraphUtils;
import com.wellalin.vrp.Node;
import com.wellalin.vrp.NodeFactory;
import com.wellalin.vrp.RoadTypeList;
import com.wellalin.vrp.TSP;

import java.awt.Container;
import java.util.Vector;

/**Classe con i test per testare i casi d'uso del pacchetto drawingtools
 */

public class UseCasesExamples {

  /**
   * Each call opens its own window, and TBFrame exits the whole program on close, so closing any
   * one window ends all of them.
   */
  public static void main(String[] args) {
    useCase1();
    useCase2();
    useCase3();
    useCase4();
    useCase5();
    useCase6();
  }

  /** Caso d'uso 1: Visualizzazione del grafo*/

  static public void useCase1() {
    TBFrame window = new TBFrame(
        "Caso d'uso 1 : Visualizzazione del grafo");
    MyPanel clientArea = new MyPanel();
    Container container = window.getContentPane();
    container.add(clientArea);
    Graph graph = new Graph();
    // The four nodes sit on the corners of a square from 0 to 10 on both axes, so setDrawingParams
    // centres the view on (5, 5) and uses the smaller of (screen width - 20) / 10 and (screen
    // height - 70) / 10 as the scale.
    Node n1 = new Node(1, 0, 0, graph);
    Node n2 = new Node(2, 10, 0, graph);
    Node n3 = new Node(3, 10, 10, graph);
    Node n4 = new Node(4, 0, 10, graph);

    graph.addNode(n1);
    graph.addNode(n2);
    graph.addNode(n3);
    graph.addNode(n4);

    // Each pair of opposite arcs shares one midpoint, where drawArrow places the arrowhead, so the
    // two heads of a pair overlap there, pointing opposite ways.
    Arc a12 = new Arc(n1, n2, 1, 1, graph);
    Arc a23 = new Arc(n2, n3, 2, 1, graph);
    Arc a34 = new Arc(n3, n4, 3, 1, graph);
    Arc a41 = new Arc(n4, n1, 4, 1, graph);

    Arc a14 = new Arc(n1, n4, 5, 1, graph);
    Arc a43 = new Arc(n4, n3, 6, 1, graph);
    Arc a32 = new Arc(n3, n2, 7, 1, graph);
    Arc a21 = new Arc(n2, n1, 8, 1, graph);

    Arc a13 = new Arc(n1, n3, 9, 1, graph);
    Arc a31 = new Arc(n3, n1, 10, 1, graph);
    Arc a24 = new Arc(n2, n4, 11, 1, graph);
    Arc a42 = new Arc(n4, n2, 12, 1, graph);

    // Only arcs added to the graph are drawn, since drawGraph walks the graph's arc list.
    graph.addArc(a12);
    graph.addArc(a23);
    graph.addArc(a34);
    graph.addArc(a41);

    graph.addArc(a14);
    graph.addArc(a43);
    graph.addArc(a32);
    graph.addArc(a21);

    graph.addArc(a13);
    graph.addArc(a31);
    graph.addArc(a24);
    graph.addArc(a42);

    Vector v = new Vector();
    v.add(graph);

    // With a single graph in the vector, drawGraphs gives its arcs colorArray[0], black, whatever
    // arcColor was set to.
    clientArea.setGraphs(v);
    window.show();

 }
/**Caso d'uso 2: Visualizzazione del grafo e del cammino minimo
  *tra due nodi*/

  static public void useCase2() {
    TBFrame window = new TBFrame(
        "Caso d'uso 2 : Visualizzazione del grafo e del cammino minimo ");
    MyPanel clientArea = new MyPanel();
    Container container = window.getContentPane();
    container.add(clientArea);
    Graph graph = GraphFactory.getTestInstance(14, 18);
    GraphUtils util = new GraphUtils();
    // The view is fitted to the nodes of both vectors entries together, so the path keeps the same
    // scale and position as the grid beneath it.
    Node start = graph.getNode(7);
    Node stop = graph.getNode(173);
    Graph shortestPath = util.Dijkstra(start, stop, graph);
    Vector v=new Vector();
    // The grid first, then the path drawn over it in the second colour.
    v.add(graph);
    v.add(shortestPath);
    clientArea.setGraphs(v);
    window.show();

  }

/**Caso d'uso 3: Visualizzazione del grafo che contiene l'unione dei cammini
  *minimi tra tre vertici assegnati
  */

  static public void useCase3() {
    TBFrame window = new TBFrame(
        "Caso d'uso 3 : Visualizzazione del grafo che contiene i cammini minimi");
    MyPanel clientArea = new MyPanel();
    Container container = window.getContentPane();
    container.add(clientArea);
    Graph graph = GraphFactory.getTestInstance(6, 10);
    Vector clients = new Vector();
    clients.add(graph.getNode(1));
    clients.add(graph.getNode(29));
    clients.add(graph.getNode(45));
    GraphUtils util = new GraphUtils();
    // The paths between the three chosen nodes are merged into one graph, and only that merged
    // graph is drawn, so the view is fitted to the paths' nodes alone.
    Vector result = util.nClientsShortestPath(clients, graph);
    Graph temp = util.pathUnion(result);
    Vector v = new Vector();
    v.add(temp);
    clientArea.setGraphs(v);
    // A larger node circle and arrowhead than the defaults of 3 and 8 pixels, since fewer nodes
    // are drawn.
    clientArea.setNodeDiameter(7);
    clientArea.setArrowDimension(20);
    window.show();

  }
/**Caso d'uso 4: Visualizzazione del grafo equivalente
  *dai sei vertici di interesse e dalla matrice dei cammini minimi
  */

  static public void useCase4() {
    TBFrame window = new TBFrame(
        "Caso d'uso 4 : Visualizzazione del grafo equivalente ");
    MyPanel clientArea = new MyPanel();
    Container container = window.getContentPane();
    container.add(clientArea);
    Graph graph = GraphFactory.getTestInstance(6, 10);
    Vector clients = new Vector();
    clients.add(graph.getNode(1));
    clients.add(graph.getNode(29));
    clients.add(graph.getNode(45));
    clients.add(graph.getNode(3));
    clients.add(graph.getNode(7));
    clients.add(graph.getNode(37));
    GraphUtils util = new GraphUtils();
    Vector result = util.nClientsShortestPath(clients, graph);
    // The equivalent graph is built from the shortest paths among the six chosen nodes, and the
    // view is fitted to its nodes only.
    Graph equivalent = util.getEquivalentGraph(result);
    Vector v=new Vector();
    v.add(equivalent);
    clientArea.setGraphs(v);
    clientArea.setNodeDiameter(10);
    clientArea.setArrowDimension(20);
    window.show();
  }
// Caso d'uso 5: Visualizzazione del grafo equivalente
 //e la soluzione del TSP

static public void useCase5() {
  TBFrame window = new TBFrame(
    "Caso d'uso 5 : Visualizzazione del grafo equivalente e la soluzione del TSP");
  MyPanel clientArea = new MyPanel();
  Container container = window.getContentPane();
  container.add(clientArea);
  Graph graph = GraphFactory.getTestInstance(15, 24);
  Vector clients = new Vector();
  clients.add(graph.getNode(12));
  clients.add(graph.getNode(38));
  clients.add(graph.getNode(96));
  clients.add(graph.getNode(304));
  clients.add(graph.getNode(145));
  clients.add(graph.getNode(239));
  GraphUtils util = new GraphUtils();
  Vector result = util.nClientsShortestPath(clients, graph);
  Graph equivalent = util.getEquivalentGraph(result);
  TSP solver = new TSP();
  // The start node, number 96, is one of the six clients, so it is present in the equivalent graph
  // passed to the solver.
  Graph tspSolution = solver.tspBrachBound(equivalent, graph.getNode(96));
  Vector v=new Vector();
  // The equivalent graph is drawn first with black arcs and the tour second with green arcs, so
  // the tour's arcs are drawn over the equivalent graph's arcs.
  v.add(equivalent);
  v.add(tspSolution);
  clientArea.setGraphs(v);
  clientArea.setNodeDiameter(7);
  // With the flag set, each arc's cost is written in arcCostColor 30 pixels left of and 10 pixels
  // above its midpoint, for both graphs.
  clientArea.drawArcCost(true);
  window.show();
}

// Caso d'uso 6: Visualizzazione la soluzione del TSP sul
//grafo di partenza

static public void useCase6() {
  TBFrame window = new TBFrame(
"Caso d'uso 6 : Visualizzazione la soluzione del TSP sul grafo di partenza");
  MyPanel clientArea = new MyPanel();
  Container container = window.getContentPane();
  container.add(clientArea);
  Graph graph = GraphFactory.getTestInstance(15, 24);
  Vector clients = new Vector();
  clients.add(graph.getNode(12));
  clients.add(graph.getNode(38));
  clients.add(graph.getNode(96));
  clients.add(graph.getNode(304));
  clients.add(graph.getNode(145));
  clients.add(graph.getNode(239));
  GraphUtils util = new GraphUtils();
  Vector result = util.nClientsShortestPath(clients, graph);
  Graph equivalent = util.getEquivalentGraph(result);
  TSP solver = new TSP();
  Graph tspSolution = solver.tspBrachBound(equivalent, graph.getNode(96));
  // The tour found on the equivalent graph is mapped back onto the starting graph, and only that
  // expanded tour is shown.
  Graph tspExpanded = util.getExpandedGraph(graph, tspSolution);
  Vector v=new Vector();
  v.add(tspExpanded);
  clientArea.setGraphs(v);
  clientArea.setNodeDiameter(7);
  clientArea.setArrowDimension(10);
  window.show();
}

// Caso d'uso 7: Creazione del grafo a partire dal database
//della rete stradale di Bologna

static public void useCase7() {
  // The window is built before loading, so if loading fails it is left without being shown.
  TBFrame window = new TBFrame(
"Caso d'uso 7 : Creazione del grafo a partire dal database della rete stradale di Bologna");
  MyPanel clientArea = new MyPanel();
  Container container = window.getContentPane();
  container.add(clientArea);
 Graph graph = new Graph();
 try{
     // If loading throws, the error is printed and no window is shown.
     graph=GraphFactory.getRoadMapInstance(new ArcFactory("DB_USER",
                                                                 "DB_PASSWORD",
                                                                 "rete-bologna",
                                                                 "arcstra",
                                                                 new RoadTypeList()),
                                                   new NodeFactory("DB_USER",
                                                                 "DB_PASSWORD",
                                                                 "rete-bologna",
                                                                 "nodi")); 

 }
  catch (Exception e){
    e.printStackTrace();
    return;
  }
  GraphUtils util=new GraphUtils();
  Node n1=graph.getNode(300);
  Node n2=graph.getNode(301);
  // Only the path between nodes 300 and 301 is drawn, so the view is scaled to the path's nodes
  // rather than to the whole loaded network.
  Graph shortestPath=util.Dijkstra(n1,n2,graph);

  Vector v = new Vector();
  v.add(shortestPath);
  clientArea.setGraphs(v);
  // A 1-pixel node and a 4-pixel arrowhead keep dense detail readable.
  clientArea.setNodeDiameter(1);
  clientArea.setArrowDimension(4);
  window.show();

}
// Caso d'uso 8: Creazione del grafo a partire
//da un file della TSPLIB

static public void useCase8() {
  TBFrame window = new TBFrame(
"Caso d'uso 8 : Creazione del grafo a partire da un file della TSPLIB");
  MyPanel clientArea = new MyPanel();
  Container container = window.getContentPane();
  container.add(clientArea);

 // The graph is read from a TSPLIB file and drawn as loaded, with no solving step.
 Graph graph=GraphFactory.getTestGraphInstance("C:/" ,"eil51.tsp");
 Vector v = new Vector();
  v.add(graph);
  clientArea.setGraphs(v);
  clientArea.setNodeDiameter(5);
  clientArea.setArrowDimension(4);
  window.show();

}
// Caso d'uso 9: Soluzione di un problema della TSPLIB
//con l'euristica Cheapest Insertion

static public void useCase9() {
  TBFrame window = new TBFrame(
"Caso d'uso 9 : Soluzione di un problema della TSPLIB con l'euristica Cheapest Insertion");
  MyPanel clientArea = new MyPanel();
  Container container = window.getContentPane();
  container.add(clientArea);
  Graph graph=GraphFactory.getTestGraphInstance("d:/jobs/tutor/progetto/tsplib/", "a280.tsp");
  GraphUtils util=new GraphUtils();
  TSP solver=new TSP();
  // The heuristic tour starts from node 1 of the loaded graph.
  Graph result=solver.tspCheapestInsertion(graph,graph.getNode(1));

  // The parsed optimal tour and the heuristic tour's total cost are printed to standard output
  // before the window opens, so the two can be compared.
  System.out.println(GraphFactory.parseOptimalTour("d:/jobs/tutor/progetto/tsplib/","a280.opt.tour",graph));
  System.out.println(util.getGraphTotalCost(result));
  Vector v=new Vector();
  v.add(result);
  clientArea.setGraphs(v);
  clientArea.setNodeDiameter(5);
  clientArea.setArrowDimension(4);
  window.show();

}
}
