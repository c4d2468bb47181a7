/*
 * Checks a quarter-turn point rotation on two cases, printing expected and obtained coordinates
 * side by side.
 */
package com.wellalin.collaudo;

import com.wellalin.drawingtools.Trasformazioni;

import java.awt.Point;

public class CollaudoTrasformazioni {
public static void main(String[] args) {
	Point result=Trasformazioni.ruotaPunto(new Point(0,0),new Point(0,10),(Math.PI/2));
	System.out.println("Coordinate attese ("+(-10)+","+0+"). Coordinate ottenute ("+result.x+","+result.y+").");
	// Expected value: (10,10) relative to (0,5) is (10,5), a counter-clockwise quarter turn gives
	// (-5,10), and adding (0,5) gives (-5,15).
	result=Trasformazioni.ruotaPunto(new Point(0,5),new Point(10,10),(Math.PI/2));
	System.out.println("Coordinate attese ("+(-5)+","+(15)+"). Coordinate ottenute ("+result.x+","+result.y+").");
}	
}
