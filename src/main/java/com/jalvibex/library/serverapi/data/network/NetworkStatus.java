/*
 * Two reachability states; NotReachable is declared first, so its ordinal is 0.
 */
package com.jalvibex.library.serverapi.data.network;

public enum NetworkStatus {
    NotReachable, Reachable
}
