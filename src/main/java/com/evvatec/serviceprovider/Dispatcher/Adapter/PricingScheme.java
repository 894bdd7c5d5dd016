/*
 * Holds one pricing scheme as plain fields with getters and setters: an id, a name, two pickup
 * thresholds, a starting bid, three jump amounts and a jump count. It has no logic of its own;
 * whatever fills and reads a DataBean gives these numbers their meaning.
 */
package com.evvatec.serviceprovider.Dispatcher.Adapter;

public class PricingScheme {


	/**
	 * Because the class is static and nested, it can be created without a PricingScheme instance.
	 */
	public static class DataBean {

		private int id;
		private String name;
		private double pickup_less_then;
		private double pickup_greater_then;
		private double bid_start;
		private double first_jump;
		private double next_jump;
		private double last_jump;
		private int total_jump;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public double getPickup_less_then() {
			return pickup_less_then;
		}

		public void setPickup_less_then(double pickup_less_then) {
			this.pickup_less_then = pickup_less_then;
		}

		public double getPickup_greater_then() {
			return pickup_greater_then;
		}

		public void setPickup_greater_then(double pickup_greater_then) {
			this.pickup_greater_then = pickup_greater_then;
		}

		public double getBid_start() {
			return bid_start;
		}

		/**
		 * The setter takes an int that widens to double, so a fractional starting bid cannot be
		 * set through it, though the getter returns a double.
		 */
		public void setBid_start(int bid_start) {
			this.bid_start = bid_start;
		}

		public double getFirst_jump() {
			return first_jump;
		}

		public void setFirst_jump(double first_jump) {
			this.first_jump = first_jump;
		}

		public double getNext_jump() {
			return next_jump;
		}

		public void setNext_jump(double next_jump) {
			this.next_jump = next_jump;
		}

		public double getLast_jump() {
			return last_jump;
		}

		public void setLast_jump(double last_jump) {
			this.last_jump = last_jump;
		}

		public int getTotal_jump() {
			return total_jump;
		}

		/**
		 * The jump count is an int, unlike the jump amounts, which are doubles.
		 */
		public void setTotal_jump(int total_jump) {
			this.total_jump = total_jump;
		}
	}
}
