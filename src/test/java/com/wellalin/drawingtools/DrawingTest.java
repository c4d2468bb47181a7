/*
 * Checks the drawing helpers: point rotation and translation in Trasformazioni, the Triangle
 * marker's rotate, translate and reset cycle, and what MyPanel paints. paint renders the panel
 * into an offscreen RGB image, and at reads back the pixel at a point that resolveCoords maps from
 * graph coordinates.
 */
package com.wellalin.drawingtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellalin.vrp.Arc;
import com.wellalin.vrp.Graph;
import com.wellalin.vrp.Node;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Test;

public class DrawingTest {

  @Test
  public void rotazioneETraslazioneDiPunti() {
    assertEquals(new Point(-10, 0), Trasformazioni.ruotaPunto(new Point(0, 0), new Point(0, 10), Math.PI / 2));
    // The centre comes first, then the point: (10,10) about (0,5) is the offset (10,5), turned a
    // quarter to (-5,10), then shifted back to (-5,15).
    assertEquals(new Point(-5, 15), Trasformazioni.ruotaPunto(new Point(0, 5), new Point(10, 10), Math.PI / 2));
    // arrotondamento lontano da zero: 2.5 -> 3 e -2.5 -> -3
    assertEquals(new Point(3, 4), Trasformazioni.ruotaPunto(new Point(0, 0), new Point(5, 0), Math.PI / 3));
    // The mirrored point covers the negative side: (-2.5, -4.33) becomes (-3, -4).
    assertEquals(new Point(-3, -4), Trasformazioni.ruotaPunto(new Point(0, 0), new Point(-5, 0), Math.PI / 3));
    // The offsets are added: (1 + 3, 2 - 4).
    assertEquals(new Point(4, -2), Trasformazioni.traslaPunto(new Point(1, 2), 3, -4));
  }

  @Test
  public void triangolo() {
    // As the reset asserts show, size 8 gives a base 8 wide (x from -4 to 4), six units below the
    // tip p1 at the origin.
    final Triangle t = new Triangle(8);
    // The half turn maps (4,-6) to (-4,6), and the translation then moves it to (6,26); the tip
    // stays at the origin until it is translated.
    t.rotate(Math.PI);
    t.translate(10, 20);
    assertEquals(new Point(10, 20), t.p1);
    assertEquals(new Point(6, 26), t.p2);
    assertEquals(new Point(14, 26), t.p3);
    // reset drops both the rotation and the translation.
    t.reset();
    assertEquals(new Point(0, 0), t.p1);
    assertEquals(new Point(4, -6), t.p2);
    assertEquals(new Point(-4, -6), t.p3);
  }

  private static BufferedImage paint(final MyPanel panel) {
    // getScreenSize throws HeadlessException in a headless JVM, so this test needs a display.
    final BufferedImage image = new BufferedImage(Toolkit.getDefaultToolkit().getScreenSize().width,
        Toolkit.getDefaultToolkit().getScreenSize().height, BufferedImage.TYPE_INT_RGB);
    final Graphics g = image.getGraphics();
    panel.paint(g);
    g.dispose();
    return image;
  }

  private static Color at(final BufferedImage image, final Point p) {
    return new Color(image.getRGB(p.x, p.y));
  }

  @Test
  public void pannelloDisegnaNodiArchiECosti() {
    final Graph g = new Graph();
    final Node a = g.addNode(new Node(1, 0, 0, g));
    final Node b = g.addNode(new Node(2, 10, 0, g));
    g.addArc(new Arc(a, b, 1, 7, g));
    final Graph second = new Graph();
    second.addArc(new Arc(second.addNode(new Node(1, 0, 0, second)),
        second.addNode(new Node(3, 0, 10, second)), 2, 3, second));

    final MyPanel panel = new MyPanel();
    // Diameter 9 puts the node's red disc under its exact centre; drawArcCost turns on the cost
    // labels.
    panel.setNodeDiameter(9);
    panel.drawArcCost(true);
    panel.setGraph(g);
    BufferedImage image = paint(panel);
    assertEquals(Color.RED, at(image, panel.resolveCoords(0, 0)));
    assertEquals(Color.RED, at(image, panel.resolveCoords(10, 0)));
    // (2,0) lies on the arc a→b, so it is black; (0,2) touches nothing and stays white.
    assertEquals(Color.BLACK, at(image, panel.resolveCoords(2, 0)));
    assertEquals(Color.WHITE, at(image, panel.resolveCoords(0, 2)));
    // The label's exact place depends on the font, so the test searches a 30×12 box above and to
    // the left of the arc midpoint (5,0).
    final Point label = panel.resolveCoords(5, 0);
    boolean magenta = false;
    for (int x = label.x - 30; x < label.x; x++) {
      for (int y = label.y - 20; y < label.y - 8; y++) {
        magenta |= Color.MAGENTA.equals(at(image, new Point(x, y)));
      }
    }
    assertTrue(magenta);

    // il secondo grafo prende il secondo colore
    final Vector v = new Vector();
    v.add(g);
    v.add(second);
    panel.setGraphs(v);
    image = paint(panel);
    // Arcs of the first graph stay black, the second graph's arc along x = 0 is green, and its
    // node (0,10) is red like every node.
    assertEquals(Color.BLACK, at(image, panel.resolveCoords(2, 0)));
    assertEquals(Color.GREEN, at(image, panel.resolveCoords(0, 2)));
    assertEquals(Color.RED, at(image, panel.resolveCoords(0, 10)));
  }
}
