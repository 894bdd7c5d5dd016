package models;

/**
 * Item type of Adapters.CustomAdapter; nothing reads its members.
 */
public class VehicleLocationData {
}
