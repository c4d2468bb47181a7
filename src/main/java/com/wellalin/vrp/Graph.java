package com.wellalin.vrp;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Directed graph. A node's or arc's logical id is its insertion index, shared by nodeList/arcList
 * and the parallel physicalNodeId/physicalArcId vectors. Nothing is ever removed, so ids stay
 * stable.
 */
public class Graph {

	//fields
	/**
	 * Il numero di nodi del grafo
	 */
	private int nodeCount=0;
	/**
	 * Il numero di archi nel grafo
	 */
	private int arcCount=0;
	/**
	 * La lista dei nodi nel grafo. L'indice dell'elemento nel vettore è pari al
	 * suo id numerico unico relativo alla specifica istanza di grafo
	 */
	protected Vector nodeList=null;
	/**
	 * La lista degli archi nel grafo. L'indice dell'elemento nel vettore è pari al
	 * suo id numerico unico relativo alla specifica istanza di grafo
	 */
	protected Vector arcList=null;
	/**
	 * l'id esterno dei nodi attestati
	 */
	protected Vector physicalNodeId=null;
	/**
	 * l'id esterno degli archi attestati
	 */
	protected Vector physicalArcId=null;
	/**
	 * tabella nella quale per ogni nodo N viene registrato l'insieme degli
	 * archi che hanno N come nodo sorgente
	 */
	protected Hashtable fsTable=null;
	/**
	 * tabella nella quale per ogni nodo nel grafo viene registrato l'insieme degli
	 * archi che hanno N come nodo pozzo
	 */
	protected Hashtable bsTable=null;

	//methods	
	public Graph(){
		nodeList=new Vector();
		arcList=new Vector();
		physicalNodeId=new Vector();
		physicalArcId=new Vector();
		fsTable=new Hashtable();
		bsTable=new Hashtable();
	}

	/**
	 * Restituisce il nodo con id pari a id
	 * 
 	 * @return	il riferimento al nodo con id pari a id
	 */
	public Node getNode(int id){
		// id is the logical id. Outside 0..getNodesCount()-1, elementAt throws
		// ArrayIndexOutOfBoundsException.
		return (Node)(nodeList.elementAt(id));
	}

	/**
	 * Restituisce l'insieme di archi di this
	 * 
 	 * @return	l'insieme di archi di this
	 */
	public Set getArcList(){
		// Returns a new HashSet: insertion order is lost and changes to it do not touch the graph.
		return new HashSet(arcList);
	}

	/**
	 * Restituisce l'insieme di nodi di this
	 * 
 	 * @return	l'insieme di nodi di this
	 */
	public Set getNodeList(){
		return new HashSet(nodeList);
	}

	/**
	 * Restituisce il riferimento all'arco con id pari a id
	 * 
 	 * @return	il riferimento all'arco con id pari a id
	 */
	public Arc getArc(int id){
		return(Arc)(arcList.elementAt(id));
	}

	/**
	 * Restituisce il riferimento all'arco da sourceNode a sinkNode,oppure null se esso
	 * non esiste
	 * 
	 * @param	sourceNode	il nodo sorgente interessato
 	 * 
	 * @param	sinkNode	il nodo pozzo interessato
	 * 
	 * @return	il riferimento all'arco da sourceNode a sinkNode,oppure null se esso
	 * 
	 *			non esiste
	 */
	public Arc getArc(Node sourceNode,Node sinkNode){
		// The sink is matched by external id, not by reference. With several arcs between the same
		// pair, any one of them may be returned, as HashSet order decides.
		Set tempSet=(Set)fsTable.get(sourceNode);

		if(tempSet!=null){
			Iterator tempIterator=tempSet.iterator();
			Arc tempArc=null;
			boolean finded=false;
			while(tempIterator.hasNext()&&!finded){
				tempArc=(Arc)tempIterator.next();
				if(tempArc.getSecondNode().getPhysicalId()==sinkNode.getPhysicalId())
				finded=true;
			}
			if(finded)
			return tempArc;
			else
			return null;
		}
		return null;
	}

	/**
	 * Aggiunge alla lista di nodi di this il nodo n
	 * 
 	 * @param	n	il nodo da aggiungere
	 * 
	 * @return	il riferimento al nodo in this
	 */
	public Node addNode(Node n){
		// The logical id is taken before the increment, so it equals the index just used in both
		// vectors. Adding the same node twice appends it twice and leaves it with the later index.
		nodeList.add(n);
		physicalNodeId.add(new Long(n.getPhysicalId()));
		n.setLogicalId(nodeCount++);
		return n;
	}

	/**
	 * Aggiunge alla lista di archi di this l'arco a,inserendovi
	 * eventualmente anche il riferimento ai nodi da esso attestati
	 * 
 	 * @param	a l'arco da aggiungere
	 * 
 	 * @return	il riferimento di a in this
	 */
	public Arc addArc(Arc a){
		// Arcs follow the same indexing as nodes. The forward and backward stars are keyed by the
		// endpoint node objects.
		arcList.add(a);
		physicalArcId.add(new Long(a.getPhysicalId()));
		a.setLogicalId(arcCount++);
		addArcToFwdStar(a.getFirstNode(),a);
		addArcToBwdStar(a.getSecondNode(),a);
		return a;
	}

	/**
	 * Restituisce l'id locale dell'arco a il cui id esterno è pari a physicalId
	 * 
	 * @param	physicalId	l'id esterno di a
	 * 
	 * @return	l'id locale dell'arco a il cui id esterno è pari a physicalId
 	 */
	public int resolveArcId(long physicalId){
		// Linear scan. Returns -1 for an unknown id and the first index when external ids repeat.
		return physicalArcId.indexOf(new Long(physicalId));
	}

	/**
	 * Restituisce TRUE se n è un nodo di this, FALSE altrimenti
	 * 
	 * @param	n	il nodo da cercare nel grafo
	 * 
	 * @return	TRUE se n è un nodo di this, FALSE altrimenti
 	 */
	public boolean containsNode(Node n){
		boolean result=false;

		Long l=new Long(n.getPhysicalId());
		// Membership is decided by external id, so a different Node object with the same id counts
		// as contained.
		if(physicalNodeId.contains(l)){
			result=true;	
		}
		return result;
	}

	/**
	 * Restituisce TRUE se a è un arco di this, FALSE altrimenti
	 * 
	 * @param	a l'arco da cercare nel grafo
	 * 
	 * @return	TRUE se a è un arco di this, FALSE altrimenti
 	 */
	public boolean containsArc(Arc a){
		boolean result=false;

		Long l=new Long(a.getPhysicalId());
		if(physicalArcId.contains(l)){
			result=true;	
		}
		return result;
	}

	/**
	 * Restituisce l'id locale del nodo con id esterno pari a physicalId
	 * 
	 * @param	physicalId	l'id esterno associato al nodo
	 * 
	 * @return	l'id locale del nodo con id esterno pari a physicalId
 	 */
	public int resolveNodeId(long physicalId){
		return physicalNodeId.indexOf(new Long(physicalId));
	}

	/**
	 * Aggiunge a alla stella uscente di n
	 * @param	n nodo sorgente 
	 * @param	a arco da aggiungere
	 */
	protected void addArcToFwdStar(Node n,Arc a){
		// The set for n is created on its first outgoing arc. Nodes without arcs have no entry.
		if(!fsTable.containsKey(n)){	
			Set temp=new HashSet();
			temp.add(a);			
			fsTable.put(n,temp);			
		}else{
			Set temp=(Set)fsTable.get(n);
			temp.add(a);
		}
	}

	/**
	 * Aggiunge a alla stella entrante di n
	 * @param	n nodo pozzo
	 * @param	a arco da aggiungere
	 */
	protected void addArcToBwdStar(Node n,Arc a){							
		if(!bsTable.containsKey(n)){	
			Set temp=new HashSet();
			temp.add(a);			
			bsTable.put(n,temp);			
		}else{
			Set temp=(Set)bsTable.get(n);
			temp.add(a);
		}
	}

	/**
	 * Restituisce l'insieme di archi con stella uscente uscenti da n
	 * @param	n	nodo sorgente
	 * @return	l'insieme di archi con stella uscente uscenti da n
	 */
	public Set getArcsInFwdStar(Node n){	
		Set temp=(Set)fsTable.get(n);
		// When present, this is the live set held by the graph, so adding to it changes the star.
		// Otherwise it is a fresh empty set.
		return temp==null?new HashSet():temp;	
	}

	/**
	 * Restituisce l'insieme di nodi adiacenti a n
	 * @param	n	nodo sorgente
	 * @return	l'insieme di nodi adiacenti a n
	 */
	public Set getFwdStar(Node n){	
		// Returns distinct head nodes; parallel arcs to the same node collapse into one entry.
		Set tempSet=(Set)fsTable.get(n);
		if(tempSet!=null){
			Iterator tempIterator=tempSet.iterator();
			Set nodeSet=new HashSet();
			Arc tempArc=null;
			Node tempNode=null;
			while(tempIterator.hasNext()){
				tempArc=(Arc)tempIterator.next();
				tempNode=tempArc.getSecondNode();
				nodeSet.add(tempNode);
			}
			return nodeSet;
		}
		return new HashSet();	
	}

	/**
	 * Restituisce l'insieme di archi entranti in n
	 * @param	n	nodo pozzo
	 * @return	l'insieme di archi entranti in n
	 */
	public Set getArcsInBwdStar(Node n){	
		Set temp=(Set)bsTable.get(n);
		return temp==null?new HashSet():temp;	
	}

	/**
	 * Restituisce l'insieme di nodi con incidenza di tipo entrante in n
	 * @param	n	nodo pozzo
	 * @return	l'insieme di nodi con incidenza di tipo entrante in n
	 */
	public Set getBwdStar(Node n){	
		Set tempSet=(Set)bsTable.get(n);
		if(tempSet!=null){
			Iterator tempIterator=tempSet.iterator();
			Set nodeSet=new HashSet();
			Arc tempArc=null;
			Node tempNode=null;
			while(tempIterator.hasNext()){
				tempArc=(Arc)tempIterator.next();
				tempNode=tempArc.getFirstNode();
				nodeSet.add(tempNode);
			}
			return nodeSet;
		}
		return new HashSet();	
	}

	/**
	 * Restituisce il numero di nodi dell'istanza di mappa stradale
	 * @return	il numero di nodi dell'istanza di mappa stradale
	 */
	public int getNodesCount(){
		// Equals the number of addNode calls, duplicates included.
		return nodeCount;
	}

	/**
	 * Restituisce il numero di archi dell'istanza di mappa stradale
	 * @return	il numero di archi dell'istanza di mappa stradale
	 */
	public int getArcsCount(){
		return arcCount;
	}
}
