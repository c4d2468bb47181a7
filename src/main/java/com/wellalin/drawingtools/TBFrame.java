package com.wellalin.drawingtools;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

/** Classe che modella la finestra principale dell'applicazione , da estendere
 *secondo le necessit&agrave; funzionali di quest'ultima, di dimensioni pari a
 *quelle dello schermo
  */
public class TBFrame
    extends JFrame {

  private Dimension screenSize;
  private int xPos;
  private int yPos = 0;

  /**Costruttore che definisce la posizione, le dimensioni, il titolo e
   * l'azione associata alla chiusura della finestra
   * @param title: il titolo della finestra
   */
  public TBFrame(String title) {
      super(title);
      xPos = 0;
      screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      setBounds(xPos, yPos, (int) screenSize.getWidth(),
                (int) screenSize.getHeight());
      // Closing this frame exits the whole JVM, so with several frames open, closing any one ends
      // all of them.
      setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
}
