/*
 * Tracks up to two registered cells, primary and secondary, across cell-info updates and turns
 * each update into change records. Copies marked inactive report cells that left or changed
 * identity, and active copies report the cells now held. onCellInfoUpdate and getRegisteredCells
 * are synchronized on the handler and so share one consistent view of both holders. An update that
 * only changes signal values produces an empty list. Below API 18, or with more than two cells,
 * nothing is reported and state is kept.
 */
package vigo.sdk;

import android.os.Build;
import android.telephony.CellInfo;

import java.util.ArrayList;
import java.util.List;

class VigoCellUpdateHandler {

    /**
     * The secondary is only set while a primary exists, and clearing the primary also clears or
     * promotes the secondary, so a non-null secondary implies a non-null primary.
     */
    private VigoRegisteredCellHolder primaryCell = null;
    private VigoRegisteredCellHolder secondaryCell = null;

    private List<VigoRegisteredCellHolder> computeCellUpdates(List<CellInfo> cellInfoList) {

        for (CellInfo cellInfo : cellInfoList) {
        }

        List<VigoRegisteredCellHolder> registeredCells = new ArrayList<>();


        // Returning before any field changes leaves the tracked cells as they were.
        if (Build.VERSION.SDK_INT < 18) {
            return registeredCells;
        }

        if (cellInfoList.size() > 2) {
            return registeredCells;
        }

        boolean shouldReturnCells = false;

        // With no cells, each tracked cell is reported inactive and cleared; if none was tracked,
        // the list is simply empty.
        if (cellInfoList.size() == 0) {
            if (primaryCell != null) {
                registeredCells.add(primaryCell.copyInactive());
                primaryCell = null;
            }
            if (secondaryCell != null) {
                registeredCells.add(secondaryCell.copyInactive());
                secondaryCell = null;
            }
            shouldReturnCells = true;
        }


        // One cell. Example: tracking A and B, an update with only B reports A inactive, promotes
        // B to primary, and reports B active.
        if (cellInfoList.size() == 1) {
            shouldReturnCells = true;
            CellInfo currentCell = cellInfoList.get(0);
            if (primaryCell == null) {
                primaryCell = new VigoRegisteredCellHolder();
                primaryCell.updateCellIdentity(currentCell);
                registeredCells.add(primaryCell.copyActive());
            } else if (primaryCell.isDifferentCell(currentCell)) {
                // The inactive copy is taken before updateCellIdentity, so the report carries the
                // old identity.
                registeredCells.add(primaryCell.copyInactive());
                if (secondaryCell == null) {
                    primaryCell.updateCellIdentity(currentCell);
                    registeredCells.add(primaryCell.copyActive());
                } else {
                    primaryCell = secondaryCell;
                    secondaryCell = null;
                    if (!primaryCell.isDifferentCell(currentCell)) {
                        primaryCell.updateSignalList(currentCell);
                    } else {
                        registeredCells.add(primaryCell.copyInactive());
                        primaryCell.updateCellIdentity(currentCell);
                    }
                    registeredCells.add(primaryCell.copyActive());
                }
            } else {
                // Same primary: a held secondary is dropped and reported inactive; with no
                // secondary, only the signal changed and nothing is reported.
                primaryCell.updateSignalList(currentCell);
                if (secondaryCell != null) {
                    registeredCells.add(primaryCell.copyActive());
                    registeredCells.add(secondaryCell.copyInactive());
                    secondaryCell = null;
                } else {
                    shouldReturnCells = false;
                }
            }
        }

        // Two cells. The first is matched against the primary, but either holder may end up with
        // either cell when they have swapped places.
        if (cellInfoList.size() == 2) {
            shouldReturnCells = true;
            CellInfo firstCell = cellInfoList.get(0);
            CellInfo secondCell = cellInfoList.get(1);
            // First sighting of both cells: both are reported active.
            if (primaryCell == null) {
                primaryCell = new VigoRegisteredCellHolder();
                primaryCell.updateCellIdentity(firstCell);
                secondaryCell = new VigoRegisteredCellHolder();
                secondaryCell.updateCellIdentity(secondCell);
                registeredCells.add(primaryCell.copyActive());
                registeredCells.add(secondaryCell.copyActive());
            } else if (primaryCell.isDifferentCell(firstCell)) {
                if (primaryCell.isDifferentCell(secondCell)) {
                    registeredCells.add(primaryCell.copyInactive());
                    if (secondaryCell == null) {
                        primaryCell.updateCellIdentity(firstCell);
                        registeredCells.add(primaryCell.copyActive());
                        secondaryCell = new VigoRegisteredCellHolder();
                        secondaryCell.updateCellIdentity(secondCell);
                        registeredCells.add(secondaryCell.copyActive());
                    } else {
                        // The primary matched neither cell. If the secondary matches neither too,
                        // the primary takes the first cell and the secondary the second, each
                        // reported as replaced.
                        if (secondaryCell.isDifferentCell(firstCell)) {
                            primaryCell.updateCellIdentity(firstCell);
                            registeredCells.add(primaryCell.copyActive());
                            if (secondaryCell.isDifferentCell(secondCell)) {
                                registeredCells.add(secondaryCell.copyInactive());
                                secondaryCell.updateCellIdentity(secondCell);
                            } else {
                                secondaryCell.updateSignalList(secondCell);
                            }
                        } else {
                            // The secondary matches the first cell. Example: tracking A and B, an
                            // update with B and C reports A inactive and then C and B active; the
                            // primary now holds C and the secondary B.
                            primaryCell.updateCellIdentity(secondCell);
                            registeredCells.add(primaryCell.copyActive());
                            secondaryCell.updateSignalList(firstCell);
                        }
                        registeredCells.add(secondaryCell.copyActive());
                    }
                } else {
                    // The primary matches the second cell, so the cells swapped positions; the
                    // secondary is then compared with the first cell. Tracking A and B, an update
                    // with B and A reports nothing.
                    primaryCell.updateSignalList(secondCell);
                    if (secondaryCell == null) {
                        secondaryCell = new VigoRegisteredCellHolder();
                        secondaryCell.updateCellIdentity(firstCell);
                        registeredCells.add(primaryCell.copyActive());
                        registeredCells.add(secondaryCell.copyActive());
                    } else if (secondaryCell.isDifferentCell(firstCell)) {
                        registeredCells.add(primaryCell.copyActive());
                        registeredCells.add(secondaryCell.copyInactive());
                        secondaryCell.updateCellIdentity(firstCell);
                        registeredCells.add(secondaryCell.copyActive());
                    } else {
                        secondaryCell.updateSignalList(firstCell);
                        shouldReturnCells = false;
                    }
                }
            } else { // first cell is same
                // The primary still matches; only the secondary can have changed.
                primaryCell.updateSignalList(firstCell);
                if (secondaryCell == null) {
                    secondaryCell = new VigoRegisteredCellHolder();
                    secondaryCell.updateCellIdentity(secondCell);
                    registeredCells.add(secondaryCell.copyActive());
                } else if (secondaryCell.isDifferentCell(secondCell)) {
                    registeredCells.add(secondaryCell.copyInactive());
                    secondaryCell.updateCellIdentity(secondCell);
                    registeredCells.add(secondaryCell.copyActive());
                } else {
                    secondaryCell.updateSignalList(secondCell);
                    shouldReturnCells = false;
                }
            }
        }

        // False only on paths where every identity is unchanged, so signal-only updates yield an
        // empty list.
        if (shouldReturnCells) {
            return registeredCells;
        } else {
            return new ArrayList<>();
        }

    }

    /**
     * Active copies of the current cells; dereferencing primaryCell here depends on the invariant
     * that a secondary implies a primary.
     */
    synchronized List<VigoRegisteredCellHolder> getRegisteredCells() {
        List<VigoRegisteredCellHolder> ret = new ArrayList<>();
        if (secondaryCell != null) {
            ret.add(primaryCell.copyActive());
            ret.add(secondaryCell.copyActive());
        } else if (primaryCell != null) {
            ret.add(primaryCell.copyActive());
        }
        return ret;
    }

    /**
     * The list is forwarded to config.vigo only when some identity changed.
     */
    synchronized void onCellInfoUpdate(List<CellInfo> allCellInfo) {
        List<VigoRegisteredCellHolder> updates = computeCellUpdates(allCellInfo);
        if (!updates.isEmpty()) {
            config.vigo.triggerNetworkUpdate(updates);
        }

    }
}
