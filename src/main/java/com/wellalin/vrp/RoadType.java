/*
 * A named road category whose speed Road divides length by to get travel time.
 */
package com.wellalin.vrp;

public class RoadType {

  private double speed;

  private String type;

  public RoadType(final String roadType, final double roadSpeed) {
    speed = roadSpeed;
    type = roadType;
  }

  public String getType() {
    return type;
  }

  public double getSpeed() {
    return speed;
  }
}
