package com.wellalin.vrp;

/**
 * Planar coordinates of a node. Euclidean arc costs elsewhere are derived from x and y values like
 * these.
 */
public interface CartesianNode {

	//methods

	/**
	 * Restituisce la coordinata x del punto entro il riferimento cartesiano bidimensionale cui
	 * corrisponde this
	 * 
	 * @return	un double che indica la coordinata x del punto entro il
	 *			riferimento cartesiano bidimensionale cui
	 *			corrisponde this
	 */
	public double getX();

	/**
	 * Restituisce la coordinata y del punto entro il riferimento cartesiano bidimensionale cui
	 * corrisponde this
	 * 
	 * @return	un double che indica la coordinata y del punto entro il
	 *			riferimento cartesiano bidimensionale cui
	 *			corrisponde this
	 */
	public double getY();
}
