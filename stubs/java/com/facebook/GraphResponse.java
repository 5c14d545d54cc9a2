// Stand-in for the Facebook SDK's com.facebook.GraphResponse: an empty answer.
package com.facebook;

public class GraphResponse {
}
