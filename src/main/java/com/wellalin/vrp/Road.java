/*
 * A road arc whose length is the straight-line distance between its end nodes, computed once in
 * the constructor, and whose cost mixes length with travel time.
 */
package com.wellalin.vrp;

public class Road extends Arc implements MeasurableArc {

  private RoadType roadType = null;

  private String name = null;

  private double length;

  public Road(final String roadName, final RoadType type, final Node firstN, final Node secondN,
      final long arcID, final double arcCost, final Graph owner) {
    super(firstN, secondN, arcID, arcCost, owner);
    roadType = type;
    name = roadName;
    length = Math.sqrt(Math.pow(firstNode.getX() - secondNode.getX(), 2) +
        Math.pow(firstNode.getY() - secondNode.getY(), 2));

  }

  public RoadType getRoadType() {
    return roadType;
  }

  public String getName() {
    return name;
  }

  public double getCost() {
    // The owner must be a RoadMap. Example: parameter 0.5, length 10, speed 50 gives 0.5*10 +
    // 0.5*10/50 = 5.1.
    final double param = ((RoadMap) ownerGraph).getParameter();
    final double avgSpeed = roadType.getSpeed();

    return param * length + (1 - param) * length / avgSpeed;
  }

  public double getLength() {
    return length;
  }

}
