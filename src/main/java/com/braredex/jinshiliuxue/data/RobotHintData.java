/*
 * Holds a list of guide strings and has no behaviour.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

public class RobotHintData {

	public List<String> guide;
}
