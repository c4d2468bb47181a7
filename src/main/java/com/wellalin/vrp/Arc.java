package com.wellalin.vrp;

/**
 * Directed arc from firstNode to secondNode. physicalId is the external id given at construction;
 * logicalId is set only by Graph.addArc and stays 0 until then.
 */
public class Arc {

	//fields
	/**
	 * Nodo di partenza di this
	 */
	protected Node firstNode=null;
	/**
	 * Nodo di arrivo di this
	 */
	protected Node secondNode=null;
	/**
	 * L'identificativo numerico dell'arco secondo la codifica esterna
	 */
	private long physicalId;
	/**
	 * L'identificativo numerico locale dell'arco
	 */
	private int logicalId;
	/**
	 * Il costo dell'arco
	 */
	private double cost;
	/**
	 * Riferimento al grafo nel quale è inserito this
	 */
	protected Graph ownerGraph=null;

	//methods

	/**
	 * Costruttore dell'oggetto Arc
	 * 
	 * @param	firstN	il nodo sorgente dell'arco
	 * 
	 * @param	secondN	il nodo pozzo dell'arco
	 * 
	 * @param	arcID	l'identificativo numerico dell'arco secondo la codifica
	 *			esterna
	 * 
	 * @param  arcCost	uno scalare real che esprime il costo di this
	 * 
	 * @param	owner	un riferimento al grafo al quale "appartiene"
	 *			this
	 */
	public Arc(Node firstN,Node secondN,long arcID,double arcCost,Graph owner){
		// The constructor does not register the arc with owner; the caller must still pass it to
		// addArc.
		firstNode=firstN;
		secondNode=secondN;
		physicalId=arcID;
		cost=arcCost;
		ownerGraph=owner;
	}

	/**
	 * Restituisce l'id numerico esterno dell'arco
	 * 
	 * @return	l'id numerico esterno dell'arco
 	 */
	public long getPhysicalId(){
		return physicalId;
	}

	/**
	 * Setta il numero progressivo dell'arco all'interno del grafo 
	 */
	protected void setLogicalId(int id){
		// Graph.addArc sets this to the arc's index in its arcList, so Graph.getArc(int) relies on
		// it; changing it elsewhere breaks that lookup.
		logicalId=id;
	}

	/**
	 * Restituisce l'id numerico discreto di this
	 * 
	 * @return	l'id numerico discreto di this
 	 */
	public int getLogicalId(){
		return logicalId;
	}

	/**
	 * Restituisce il costo dell'arco
	 * 
	 * @return	il costo dell'arco sotto forma di double
 	 */
	public double getCost(){
		return cost;
	}

	/**
	 * Restituisce il nodo sorgente di this
	 * 
	 * @return	il nodo sorgente di this
 	 */
	public Node getFirstNode(){
		return firstNode;
	}

	/**
	 * Restituisce il nodo pozzo di this
	 * 
	 * @return	il nodo pozzo di this
 	 */
	public Node getSecondNode(){
		return secondNode;
	}
}
