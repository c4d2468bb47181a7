package com.wellalin.vrp;

import java.util.Hashtable;

public class RoadTypeList {

  private Hashtable roadTypeList = new Hashtable();

  /**
   * Stored under getType(); an existing type with the same name is replaced.
   */
  public RoadType addRoadType(final RoadType type) {
    roadTypeList.put(type.getType(), type);
    return type;
  }

  public RoadType getRoadType(String type) {
    if (type == null) {
      type = "0";
    }
    final RoadType result = (RoadType) roadTypeList.get(type);
    // A name that is not in the list gets the default type.
    return result != null ? result : new RoadType("ciao", 50);
  }
}
