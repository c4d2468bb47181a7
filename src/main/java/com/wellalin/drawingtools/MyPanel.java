package com.wellalin.drawingtools;

import com.wellalin.vrp.Arc;
import com.wellalin.vrp.Graph;
import com.wellalin.vrp.Node;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

/**Classe che modella la parte utente del componente gii visuale che corrisponde al pannello di disegno con cui l'utente
 *interagisce per fissare le possibilit&agrave; di visualizzazione preferenziali, scegliendo ad esempio i colori dei diversi
 oggetti grafici
*/

public class MyPanel extends JPanel {
    /**
     * Default colours and sizes; every setter below only stores a value and takes effect on the
     * next paint.
     */
    private Color nodeColor;
    private Color arcColor;
    private Color arcCostColor;
    private Color textColor;
    private Color backgroundColor;
    private Color oldColor;
    /**
     * Arc colours for drawGraphs, chosen by graph index modulo 8.
     */
    private Color[] colorArray;
    private Font textFont;
    private int nodeDiameter;
    private int lineWidth;
    private int arrowDimension;
    private boolean drawArcCost;
    private Graph currentGraph = null;
    private Vector graphVector = null;
    private int panelHeight;
    private int panelWidth;
    /**
     * originX/originY is the world point that maps to the centre of the drawing area.
     */
    private double originX;
    private double originY;
    /**
     * Pixels per world unit, shared by both axes; set only by setDrawingParams.
     */
    private double scale;

    /**Costruttore con valori di default
 */
    public MyPanel() {
        nodeColor = Color.RED;
        arcColor = Color.BLACK;
        arcCostColor = Color.MAGENTA;
        textColor = Color.BLUE;
        backgroundColor = Color.WHITE;
        colorArray = new Color[8];
        colorArray[0] = Color.BLACK;
        colorArray[1] = Color.GREEN;
        colorArray[2] = Color.GRAY;
        colorArray[3] = Color.MAGENTA;
        colorArray[4] = Color.ORANGE;
        colorArray[5] = Color.YELLOW;
        colorArray[6] = Color.BLUE;
        colorArray[7] = Color.DARK_GRAY;
        textFont = new Font("Sans", Font.PLAIN, 10);
        nodeDiameter = 3;
        lineWidth = 1;
        arrowDimension = 8;
    }

    /**Metodo che permette di impostare il colore dei nodi
 * @param color: il nuovo colore dei nodi
 */
    public void setNodeColor(Color color) {
        nodeColor = color;
    }

    /**Metodo che permette di impostare il colore degli archi
 * @param color: il nuovo colore degli archi
 */
    public void setArcColor(Color color) {
        arcColor = color;
    }

    /**Metodo che permette di impostare il colore delle label che contengono i
 * costi dell'arco
 * @param color: il nuovo colore delle label
 */
    public void setArcCostColor(Color color) {
        arcCostColor = color;
    }

    /**Metodo che permette di impostare il colore del testo delle label dell'arco
 * @param color: il nuovo colore del testo delle label
 */
    public void setTextColor(Color color) {
        textColor = color;
    }

    /**Metodo che permette di impostare il colore di sfondo del pannello
 * @param color: il nuovo colore di sfondo
 */
    public void setBackgroundColor(Color color) {
        backgroundColor = color;
    }

    /**Metodo che permette di impostare il carattere da utilizzare per il testo delle label
 * @param font: l'oggetto font che descrive il carattere da utilizzare
 */
    public void setFont(Font font) {
        // Overrides JComponent.setFont without calling super, so only the label font changes and
        // the component's own font is left as is.
        textFont = font;
    }

    /**Metodo che permette di impostare il diametro del cerchio utilizzato per
 * rappresentare un nodo
 * @param diameter: il nuovo diametro, in pixel
 */
    public void setNodeDiameter(int diameter) {
        nodeDiameter = diameter;
    }

    /**Metodo che permette di impostare la dimensione della punta della freccia
 * che rappresenta il senso dell'arco
 * @param dim: la nuova dimensione
 */
    public void setArrowDimension(int dim) {
        arrowDimension = dim;
    }

    /**Metodo che permette di impostare il flag che determina se le label
 * che devono contenere i costi degli archi devono essere disegnate
 * @param b: Il nuovo valore
 */
    public void drawArcCost(boolean b) {
        drawArcCost = b;
    }

    /**Metodo utilizzato per determinare, all'atto dell'impostazione del grafo
 * o dei grafi da visualizzare, i parametri del disegno
 * @param graphlist: il vettore dei grafi da visualizzare
 */
    protected void setDrawingParams(Vector graphlist) {
        // The scale is fitted to the screen size, not the panel's current size; 50 pixels of
        // height are held back, and clear() paints them back in.
        int panelH = Toolkit.getDefaultToolkit().getScreenSize().height - 50;
        int panelW = Toolkit.getDefaultToolkit().getScreenSize().width;
        double xMax = -Double.MAX_VALUE;
        double yMax = -Double.MAX_VALUE;
        double xMin = Double.MAX_VALUE;
        double yMin = Double.MAX_VALUE;

        // The bounds span the nodes of every graph in the list, so overlaid graphs share one
        // transform and line up.
        for (int i = 0; i < graphlist.size(); i++) {
            Iterator nodelist = ( ( Graph) graphlist.elementAt(i)).getNodeList().
                                iterator();
            while (nodelist.hasNext()) {
                Node n = (Node) nodelist.next();
                if (xMax < n.getX()) {
                    xMax = n.getX();
                }
                if (yMax < n.getY()) {
                    yMax = n.getY();
                }
                if (xMin > n.getX()) {
                    xMin = n.getX();
                }
                if (yMin > n.getY()) {
                    yMin = n.getY();
                }
            }
        }
        double xOrigin = (xMax + xMin) / 2;
        double yOrigin = (yMax + yMin) / 2;
        // This leaves 20 pixels of margin in total, 10 per side. If all nodes share one x, xMax -
        // xMin is 0 and xScale is infinite, so the minimum below takes yScale.
        double xScale = (panelW - 20) / (xMax - xMin);
        double yScale = (panelH - 20) / (yMax - yMin);
        // The smaller scale keeps both axes inside the area without distorting shapes. Example: a
        // 1280x1024 screen gives 1260x954 usable pixels; nodes spanning 0..10 on both axes give
        // xScale 126 and yScale 95.4, so 95.4 is used.
        if (xScale < yScale) {
            scale = xScale;
        }
        else {
            scale = yScale;
        }
        originX = xOrigin;
        originY = yOrigin;
        panelHeight = panelH;
        panelWidth = panelW;

    }

    /**Metodo che, dato un punto nello spazio vero, ne restituisce le coordinate
 * in pixel nel panello di disegno
 * @param x: la coordinata x nel sistema di riferimento reale
 * @param y: la coordinata y nel sistema di riferimento reale
 */
    protected Point resolveCoords(double x, double y) {
        // Y is subtracted because screen y grows downward. Continuing the example, world (0,0)
        // with origin (5,5) maps to x = 640 - 477 = 163 and y = 487 + 477 = 964.
        double xlogical = panelWidth / 2 + (x - originX) * scale;
        double ylogical = panelHeight / 2 - (y - originY) * scale;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values.
        xlogical += 0.5;
        ylogical += 0.5;
        return new Point( (int) xlogical, (int) ylogical);
    }

    /**Metodo che disegna lo sfondo del pannello
 * @param g: l'oggetto grafico che permette di disegnare le linee sul pannello
 */
    public void clear(Graphics g) {
        g.setColor(backgroundColor);
        // The extra 50 covers the height that setDrawingParams held back.
        g.fillRect(0, 0, panelWidth, panelHeight + 50);
    }

    /**Metodo che disegna un nodo sul pannello
 * @param n: il nodo da disegnare
 * @param g: l'oggetto grafico che permette di disegnare sul pannello
 */
    protected void drawNode(Node n, Graphics g) {
        Point p = resolveCoords(n.getX(), n.getY());
        g.setColor(nodeColor);
        // Integer halving centres odd diameters exactly: a diameter of 3 spans p-1 to p+1.
        g.fillOval(p.x - nodeDiameter / 2, p.y - nodeDiameter / 2, nodeDiameter,
                   nodeDiameter);
    }

    /**Metodo che disegna la label contenente il costo di un arco
 * @param a: l'arco di cui si vuol disegnare il costo
 * @param g: l'oggetto grafico che permette di disegnare sul pannello
 */
    protected void drawCost(Arc a, Graphics g) {
        g.setFont(textFont);
        g.setColor(arcCostColor);
        Node n1 = a.getFirstNode();
        Node n2 = a.getSecondNode();
        Point p = resolveCoords( (n2.getX() + n1.getX()) / 2,
                                (n2.getY() + n1.getY()) / 2);
        // The label sits 30 pixels left of and 10 pixels above the arc midpoint.
        p.x = p.x - 30;
        p.y = p.y - 10;
        g.drawString("" + a.getCost(), p.x, p.y);
    }

    /**Metodo che disegna la freccia che rappresenta il senso di percorribilit&agrave;
 * di un arco
 * @param a: l'arco di cui si vuol disegnare la freccia
 * @param g: l'oggetto grafico che permette di disegnare sul pannello
 */
    protected void drawArrow(Arc a, Graphics g) {
        // A new Triangle is made per call, so no rotation carries over between arrows. No colour
        // is set here; the arrow uses the colour the caller set last.
        Triangle t = new Triangle(arrowDimension);
        Node n1 = a.getFirstNode();
        Node n2 = a.getSecondNode();
        // For a vertical arc this gives an infinite slope, atan returns plus or minus pi/2 and the
        // correction below is skipped, which is the right direction. When dx is negative, atan
        // alone would point backwards, hence the added pi.
        double m = (n2.getY() - n1.getY()) / (n2.getX() - n1.getX());

        double alpha = Math.atan(m);
        if ( ( n2.getX() - n1.getX()) < 0) {
            alpha += Math.PI;
        }
        Point midpoint = resolveCoords( (n2.getX() + n1.getX()) / 2,
                                       (n2.getY() + n1.getY()) / 2);
        // Screen y runs downward, so the angle is negated. The extra -pi/2 turns the triangle,
        // whose apex starts out pointing down, so that the apex points from the first node toward
        // the second and sits on the midpoint.
        t.rotate( -alpha - (Math.PI / 2));
        t.translate(midpoint.x, midpoint.y);
        g.drawLine(t.p1.x, t.p1.y, t.p2.x, t.p2.y);
        g.drawLine(t.p2.x, t.p2.y, t.p3.x, t.p3.y);
        g.drawLine(t.p3.x, t.p3.y, t.p1.x, t.p1.y);

    }

    /**Metodo che disegna un arco del grafo
 * @param a: l'arco da disegnare
 * @param g: l'oggetto grafico che permette di disegnare sul pannello
 */
    protected void drawArc(Arc a, Graphics g) {
        Node n1 = a.getFirstNode();
        Node n2 = a.getSecondNode();
        Point p1 = resolveCoords(n1.getX(), n1.getY());
        Point p2 = resolveCoords(n2.getX(), n2.getY());
        g.setColor(arcColor);
        g.drawLine(p1.x, p1.y, p2.x, p2.y);
        // The arrow is drawn before drawCost changes the colour, so line and arrow share arcColor.
        drawArrow(a, g);
        if (drawArcCost) {
            drawCost(a, g);
        }
    }

    /**Metodo che disegna un grafo
 * @param graph: il grafo da disegnare
 * @param g: l'oggetto grafico che permette di disegnare sul pannello
 */
    protected void drawGraph(Graph graph, Graphics g) {
        if ( (graph == null) || (g == null)) {
            return;
        }
        // Arcs are drawn first so that nodes paint over the line ends.
        Iterator arclist = graph.getArcList().iterator();
        Iterator nodelist = graph.getNodeList().iterator();
        if (arclist != null) {
            while (arclist.hasNext()) {
                drawArc( (Arc) arclist.next(), g);
            }
        }
        if (nodelist != null) {
            while (nodelist.hasNext()) {
                drawNode( (Node) nodelist.next(), g);
            }
        }
    }

    /**Metodo che disegna una lista di grafi
 * @param graphs: il vettore dei grafi da disegnare
 * @param g: l'oggetto grafico che permette di disegnare sul pannello
 */
    protected void drawGraphs(Vector graphs, Graphics g) {
        if ( (graphs == null) || (g == null)) {
            return;
        }
        // Each graph's arcs take colorArray[k % colorArray.length], so graph 8 repeats black;
        // arcColor is saved and restored around the loop.
        oldColor = arcColor;
        for (int k = 0; k < graphs.size(); k++) {
            setArcColor(colorArray[k % colorArray.length]);
            drawGraph( (Graph) graphs.elementAt(k), g);
        }
        arcColor = oldColor;
    }

    /**Metodo che consente di sovrascrivere il metodo della classe Jpanel che agisce
 *al verificarsi di un evento di ridisegno del pannello dovuto alla richiesta di
 *visualizzazione del pannello o a un evento di sovrapposizione della finestra che contiene
 *il pannello ad un altra finestra
 * @param g: il pannello grafico
 */
    public void paint(Graphics g) {
        super.paint(g);
        // This paints over whatever super.paint drew. With no graph set, drawGraphs returns at
        // once and only the background shows.
        clear(g);
        drawGraphs(graphVector, g);
    }

    /**Metodo che consente di impostare il grafo da disegnare sul pannello di disegno
 * @param graph: il grafo da rappresentare
 */
    public void setGraph(Graph graph) {
        // A single graph is wrapped in a fresh one-element vector, so both setters share one
        // drawing path.
        graphVector = new Vector();
        graphVector.add(graph);
        setDrawingParams(graphVector);
    }

    /**Metodo che consente di impostare la lista dei  grafi da disegnare sul pannello di disegno
 * @param graphs: il vettore dei grafi da rappresentare
 */
    public void setGraphs(Vector graphs) {
        // The vector is kept by reference: later changes to it show on the next paint, but the
        // scale is recomputed only here.
        graphVector = graphs;
        setDrawingParams(graphVector);

    }
}
