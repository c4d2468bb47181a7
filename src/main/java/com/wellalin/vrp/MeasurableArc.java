/*
 * Lets an arc report its geometric length, separate from its cost.
 */
package com.wellalin.vrp;

public interface MeasurableArc {

  public double getLength();

}
