/*
 * A graph holding one weight that Road uses to mix length and travel time into cost.
 */
package com.wellalin.vrp;

public class RoadMap extends Graph {

  private double parameter;

  protected RoadMap() {}

  public double getParameter() {
    return parameter;
  }

  public boolean setParameter(final double param) {
    parameter = param;
    return true;
  }

}
