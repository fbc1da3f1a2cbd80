// Stand-in for Compose's layout coordinates type under this shrunk name (no served version has it).
package l1

class j_2
