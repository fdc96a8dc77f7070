/*
 * Lists the two AutoPatrol unit types the code distinguishes.
 */
package eu.seltevex.autopatrol.data

enum class AutoPatrolUnitType {
    ETLOC30S,
    ETLOC50
}
