package com.wellalin.drawingtools;

import java.awt.Point;

/**
 * Classe con all'interno un insieme di funzioni statiche di supporto
 */

public class Trasformazioni {

  /**
   * Metodo statico che consente di ruotare un punto
   * @param origin: il punto origine
   * @param p: il punto da ruotare
   * @param alpha: l'angolo in radianti di cui ruotare il punto
   * @return punto rotato
   */

  public static Point ruotaPunto(Point origin, Point p, double alpha) {
    // This is a 2D rotation of p about origin; in screen coordinates (y down) a positive alpha
    // turns clockwise.
    double x = origin.x + Math.cos(alpha) * (p.x - origin.x) -
        Math.sin(alpha) * (p.y - origin.y);
    double y = origin.y + Math.cos(alpha) * (p.y - origin.y) +
        Math.sin(alpha) * (p.x - origin.x);
    // Adding or subtracting 0.5 before the int cast rounds half away from zero, e.g. 2.5 becomes 3
    // and -2.5 becomes -3.
    if (x > 0) {
      x = x + 0.5;
    }
    else {
      x = x - 0.5;
    }
    if (y > 0) {
      y = y + 0.5;
    }
    else {
      y = y - 0.5;
    }
    return new Point( (int) x, (int) y);
  }

  /**
   * Metodo statico di traslazione di punti, ovvero di una loro rappresentazione
   * sull'oggetto Point
   * @param p punto da traslare
   * @param traslazionex : valore di traslazione su x
   * @param traslazioney: valore di traslazione su y
   * @return punto traslato
   */

  public static Point traslaPunto(Point p, int traslazionex, int traslazioney) {
    return new Point(p.x + traslazionex, p.y + traslazioney);
  }

}
