/*
 * Holds an array of string sets, with no length or null checks.
 */
package com.braredex.jinshiliuxue.event;

import java.util.HashSet;

/**
 * 选择的保险，每种保险一组
 */
public class KeywordSetsHolder {
    public HashSet<String>[] keywordSets;
}
