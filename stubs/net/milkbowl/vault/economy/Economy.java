// Stand-in for Vault's Economy service: the type a plug-in looks up; this project calls none of its members.
package net.milkbowl.vault.economy;

public class Economy {
}
