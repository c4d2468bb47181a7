/*
 * Runs three console programs with System.out captured and checks what they print. The
 * transformation check must print two lines whose expected and obtained coordinates match. The two
 * performance programs must print a fixed header, one "nodes , time , cost" row per instance and a
 * closing "Fatto!" line.
 */
package com.wellalin.collaudo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class CollaudoTest {

  private interface Program {
    void run() throws Exception;
  }

  /** Cio' che il programma stampa, riga per riga */
  private static String[] output(final Program p) throws Exception {
    // Keep the real stream so the finally block restores it even when the program throws;
    // otherwise later tests would print into the buffer.
    final PrintStream out = System.out;
    final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Autoflush makes each println reach the buffer at once.
    System.setOut(new PrintStream(buffer, true));
    try {
      p.run();
    } finally {
      System.setOut(out);
    }
    // \R matches any line break, so \n and \r\n give the same lines; split drops the trailing
    // empty string.
    return buffer.toString().split("\\R");
  }

  @Test
  public void collaudoTrasformazioni() throws Exception {
    final String[] lines = output(() -> CollaudoTrasformazioni.main(new String[0]));
    assertEquals(2, lines.length);
    // Both groups capture the parenthesised coordinates, and the test compares them as text.
    final Pattern p = Pattern.compile("attese (\\(.*\\))\\. Coordinate ottenute (\\(.*\\))\\.");
    for (final String line : lines) {
      final Matcher m = p.matcher(line);
      assertTrue(line, m.find());
      assertEquals(m.group(1), m.group(2));
    }
  }

  /** Le righe "nodi , tempo , costo" tra intestazione e riga finale */
  private static double[][] rows(final String[] lines, final int count) {
    assertEquals("Prestazioni dell'algoritmo cheapest insertion", lines[0]);
    // lines[1] is skipped and row i sits at lines[i + 2], so with count 3 the closing line is
    // lines[5].
    assertTrue(lines[count + 2].startsWith("Fatto!"));
    final double[][] rows = new double[count][];
    for (int i = 0; i < count; i++) {
      final String[] cells = lines[i + 2].split(" , ");
      rows[i] = new double[] {Double.parseDouble(cells[0]), Double.parseDouble(cells[1]),
          Double.parseDouble(cells[2])};
      assertTrue(rows[i][2] > 0);
    }
    return rows;
  }

  @Test
  public void esami() throws Exception {
    final double[][] rows = rows(output(() -> Esami.main(new String[0])), 1);
    assertEquals(100, rows[0][0], 0);
  }

  @Test
  public void cheapInsPerformanceCronometraSoloCheapestInsertion() throws Exception {
    final double[][] rows = rows(output(() -> CheapInsPerformance.main(new String[0])), 3);
    for (int i = 0; i < 3; i++) {
      // The three instances have 14, 15 and 16 nodes.
      assertEquals(14 + i, rows[i][0], 0);
      // il branch and bound su 14 nodi prende secondi; cheapest insertion millisecondi
      assertTrue("tempo " + rows[i][1], rows[i][1] < 1000);
    }
  }
}
