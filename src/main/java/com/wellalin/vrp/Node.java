/*
 * A graph vertex with a fixed external id, planar coordinates and the graph it belongs to; its
 * logical id is set separately and serves as the index into per-node label lists in the
 * shortest-path code.
 */
package com.wellalin.vrp;

public class Node implements CartesianNode {

  private long physicalId;

  /**
   * Stays 0 until setLogicalId is called.
   */
  private int logicalId;

  private double xCoord;

  private double yCoord;

  protected Graph ownerGraph = null;

  public Node(final long nodeID, final double x, final double y, final Graph owner) {
    physicalId = nodeID;
    xCoord = x;
    yCoord = y;
    ownerGraph = owner;
  }

  public long getPhysicalId() {
    return physicalId;
  }

  protected void setLogicalId(final int id) {
    logicalId = id;
  }

  public int getLogicalId() {
    return logicalId;
  }

  public double getX() {
    return xCoord;
  }

  public double getY() {
    return yCoord;
  }

  @Override
  public String toString() {
    return new StringBuffer(" ").append(physicalId).toString();
  }
}
