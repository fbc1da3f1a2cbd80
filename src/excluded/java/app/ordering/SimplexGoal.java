/*
 * Keeps an optimization goal as a list of solver variables, each carrying 9 strength values ranked
 * from index 8 (highest) down to 0. addVariable and removeVariable maintain the live prefix of
 * variables together with each variable's inGoal flag. addConstraint substitutes a row into the
 * goal: it spreads the row pivot's strengths, scaled by each coefficient, over the row's
 * variables, then drops the pivot. pickEntering then reads those strengths to choose a variable.
 * helper is shared scratch whose target each loop repoints at the variable it is working on.
 */
package app.ordering;

import app.tour.search.RequestData;
import app.pipeline.MixedTaskHandler;

import java.util.Arrays;

public final class SimplexGoal extends SolverRow {
    /**
     * Scratch space that addVariable copies the live entries into for sorting by id; when
     * variables grows, this is reallocated at twice the new variables length.
     */
    public SolverVariable[] sortedVariables;
    /**
     * Count of live entries at the front of variables; slots from index size onward are not part
     * of the goal.
     */
    public int size;
    /**
     * Shared cursor: loops point its target at the current variable, so after any call it still
     * refers to the last variable touched.
     */
    public RequestData helper;
    public SolverVariable[] variables;

    // Picks a variable not marked in the array whose strengths, compared from the highest index down, are negative and smallest.
    @Override
    public final SolverVariable pickEntering(boolean[] zArr) {
        // Index into variables of the best candidate so far; -1 until some variable passes the
        // sign test.
        int i = -1;
        for (int i2 = 0; i2 < this.size; i2++) {
            SolverVariable solverVariable = this.variables[i2];
            // Variables whose id is flagged in zArr are skipped, so zArr must be longer than the
            // largest id present.
            if (!zArr[solverVariable.id]) {
                RequestData requestData = this.helper;
                requestData.target = solverVariable;
                // Sign test for the first candidate: scanning from index 8 down, its first
                // non-zero strength decides, accepting it if negative and rejecting it if positive
                // or if all 9 are zero.
                if (i == -1) {
                    int i3 = 8;
                    while (true) {
                        if (i3 >= 0) {
                            float f = ((SolverVariable) requestData.target).strengths[i3];
                            if (f > 0.0f) {
                                break;
                            } else if (f < 0.0f) {
                                i = i2;
                                break;
                            } else {
                                i3--;
                            }
                        } else {
                            break;
                        }
                    }
                } else {
                    // Later candidates are compared with the current best from index 8 down, and
                    // the first differing index decides. Only a strictly smaller value replaces
                    // the best, so on a full tie the earlier variable stays. Example: best has 0
                    // at 8 and -1 at 7, candidate has 0 at 8 and -3 at 7, so the candidate wins.
                    SolverVariable solverVariable2 = this.variables[i];
                    RequestData requestData2 = this.helper;
                    for (int i4 = 8; i4 >= 0; i4--) {
                        float f2 = solverVariable2.strengths[i4];
                        float f3 = ((SolverVariable) requestData2.target).strengths[i4];
                        if (f3 != f2) {
                            if (f3 < f2) {
                                i = i2;
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Reached with -1 when every variable was skipped or none passed the sign test.
        if (i == -1) {
            return null;
        }
        return this.variables[i];
    }

    public SimplexGoal(MixedTaskHandler mixedTaskHandler) {
        super(mixedTaskHandler);
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public final void addConstraint(SolverSystem solverSystem, SolverRow solverRow, boolean z) {
        SolverVariable solverVariable = solverRow.variable;
        // A row without a pivot variable leaves the goal unchanged.
        if (solverVariable != null) {
            RowVariables rowVariables = solverRow.rowVariables;
            int count = rowVariables.getCount();
            for (int i = 0; i < count; i++) {
                SolverVariable variable = rowVariables.getVariable(i);
                float f = rowVariables.getValue(i);
                RequestData requestData = this.helper;
                requestData.target = variable;
                // Merge path: the pivot's strengths times coefficient f are added to this
                // variable's own, and each of the 9 results is snapped to 0 when smaller than 1e-4
                // in size. Example: pivot strength 2, f = 0.5 and existing -1 give 0; if all 9 end
                // at 0, the variable is removed through helper's owner.
                if (variable.inGoal) {
                    boolean z2 = true;
                    for (int i2 = 0; i2 < 9; i2++) {
                        float[] fArr = ((SolverVariable) requestData.target).strengths;
                        fArr[i2] = (solverVariable.strengths[i2] * f) + fArr[i2];
                        if (Math.abs(fArr[i2]) < 1.0E-4f) {
                            ((SolverVariable) requestData.target).strengths[i2] = 0.0f;
                        } else {
                            z2 = false;
                        }
                    }
                    if (z2) {
                        ((SimplexGoal) requestData.owner).removeVariable((SolverVariable) requestData.target);
                    }
                } else {
                    // New variable: its strengths are overwritten with the pivot's strengths times
                    // f, with the same 1e-4 snap to zero, and then it is appended.
                    for (int i3 = 0; i3 < 9; i3++) {
                        float f2 = solverVariable.strengths[i3];
                        if (f2 != 0.0f) {
                            float f3 = f2 * f;
                            if (Math.abs(f3) < 1.0E-4f) {
                                f3 = 0.0f;
                            }
                            ((SolverVariable) requestData.target).strengths[i3] = f3;
                        } else {
                            ((SolverVariable) requestData.target).strengths[i3] = 0.0f;
                        }
                    }
                    addVariable(variable);
                }
                // The row's constant is folded in once per entry, scaled by that entry's
                // coefficient.
                this.constant += solverRow.constant * f;
            }
            // The pivot is dropped only after its strengths have been spread to every entry of the
            // row.
            removeVariable(solverVariable);
        }
    }

    public final void addVariable(SolverVariable solverVariable) {
        // When full, variables doubles in length and sortedVariables is resized along with it.
        int i = this.size + 1;
        SolverVariable[] solverVariableArr = this.variables;
        if (i > solverVariableArr.length) {
            SolverVariable[] solverVariableArr2 = (SolverVariable[]) Arrays.copyOf(solverVariableArr, solverVariableArr.length * 2);
            this.variables = solverVariableArr2;
            this.sortedVariables = (SolverVariable[]) Arrays.copyOf(solverVariableArr2, solverVariableArr2.length * 2);
        }
        SolverVariable[] solverVariableArr3 = this.variables;
        int i2 = this.size;
        solverVariableArr3[i2] = solverVariable;
        int i3 = i2 + 1;
        this.size = i3;
        if (i3 > 1 && solverVariableArr3[i2].id > solverVariable.id) {
            for (int i4 = 0; i4 < this.size; i4++) {
                this.sortedVariables[i4] = this.variables[i4];
            }
            Arrays.sort(this.sortedVariables, 0, this.size, new SortComparator(0));
            for (int i5 = 0; i5 < this.size; i5++) {
                this.variables[i5] = this.sortedVariables[i5];
            }
        }
        // Setting inGoal makes addConstraint take the merge path for this variable next time;
        // removeVariable clears it.
        solverVariable.inGoal = true;
        solverVariable.addToRow(this);
    }

    public final void removeVariable(SolverVariable solverVariable) {
        for (int i = 0; i < this.size; i++) {
            // Matches by reference and stops at the first match, shifting later entries left one
            // slot so their order is kept. If the variable is not in the list, size and its inGoal
            // flag stay unchanged.
            if (this.variables[i] == solverVariable) {
                int i2 = i;
                while (true) {
                    int i3 = this.size;
                    if (i2 < i3 - 1) {
                        SolverVariable[] solverVariableArr = this.variables;
                        solverVariableArr[i2] = solverVariableArr[i2 + 1];
                        i2++;
                    } else {
                        this.size = i3 - 1;
                        solverVariable.inGoal = false;
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        // Starts with the constant, then for each live variable points helper's target at it and
        // appends helper's string form plus a space.
        String result = " goal -> (" + this.constant + ") : ";
        for (int i = 0; i < this.size; i++) {
            SolverVariable solverVariable = this.variables[i];
            RequestData requestData = this.helper;
            requestData.target = solverVariable;
            result = result + requestData + " ";
        }
        return result;
    }
}
