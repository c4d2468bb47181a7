package com.wellalin.drawingtools;

import java.awt.Point;

/**Classe che modella un triangolo isoscele equilatero che rappresenta il
 *punto di ingresso di un arco orientato
 *
 */
public class Triangle {
    /**Primo vertice del triangolo
  */
  public Point p1;
  /**Secondo vertice del triangolo
   */
  public Point p2;
  /**Terzo vertice del triangolo
   */
  public Point p3;
  protected int arrowHeadDim;

/**Costruttore che definisce il triangolo
 * @param arrowDim: dimensione della punta della freccia che rappresenta il triangolo
 */

  public Triangle(int arrowDim) {
    arrowHeadDim = arrowDim;
    p1 = new Point(0, 0);
    // The apex p1 is at the origin and the base lies above it, each base vertex at 60 degrees and
    // arrowDim away. For arrowDim 8, p2 = (4, -6) and p3 = (-4, -6), because 6.93 is truncated.
    p2 = new Point( (int) (arrowHeadDim * Math.cos(Math.PI / 3)),
                 (int) (-arrowHeadDim * Math.sin(Math.PI / 3)));
    p3 = new Point( (int) -(arrowHeadDim * Math.cos(Math.PI / 3)),
                 (int) (-arrowHeadDim * Math.sin(Math.PI / 3)));
  }
/**Metodo per resettare il triangolo con l'orientamento iniziale
 */
  public void reset() {
    p1.x = 0;
    p1.y = 0;
    p2.x = (int) (arrowHeadDim * Math.cos(Math.PI / 3));
    p2.y = (int) (-arrowHeadDim * Math.sin(Math.PI / 3));
    p3.x = (int) -(arrowHeadDim * Math.cos(Math.PI / 3));
    p3.y = (int) (-arrowHeadDim * Math.sin(Math.PI / 3));
  }
/**Metodo che consente di ruotare il triangolo
 * @param alpha: l'angolo di cui si vuol ruotare il triangolo
 */
  public void rotate(double alpha) {
    // Rotation pivots on the apex p1, which never moves. Each call rounds to whole pixels; reset
    // restores the exact starting shape.
    p2 = Trasformazioni.ruotaPunto(p1, p2, alpha);
    p3 = Trasformazioni.ruotaPunto(p1, p3, alpha);
  }
/**Metodo che consente di traslare il triangolo sul pannello
 * @param dx: la traslazione orizzontale
 * @param dy: la traslazione verticale
 */
  public void translate(int dx, int dy) {
    p1 = Trasformazioni.traslaPunto(p1, dx, dy);
    p2 = Trasformazioni.traslaPunto(p2, dx, dy);
    p3 = Trasformazioni.traslaPunto(p3, dx, dy);
  }

}
