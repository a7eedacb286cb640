package app.auth.entitlement;

import com.obtelio.mobile.volleyws.messages.auth.ConfigurationNodeDTO;

import java.util.HashMap;
import java.util.List;

/**
 * One node of the app configuration tree: its label, an optional value and the child nodes keyed
 * by their labels. "a.b.c" = "x" is a node "a" with child "b" with child "c" holding "x".
 */
public final class PropertyNode {

    public final String label;
    public String value;
    public HashMap<String, PropertyNode> children;

    public PropertyNode(String label) {
        this.label = label;
    }

    /**
     * Sets the value at the path whose first element is this node's own label; missing nodes on
     * the way are created.
     */
    public void set(String[] path, String value) {
        PropertyNode node = this;
        for (int i = 1; i < path.length; i++) {
            if (node.children == null) {
                node.children = new HashMap<>();
            }
            PropertyNode child = node.children.get(path[i]);
            if (child == null) {
                child = new PropertyNode(path[i]);
                node.children.put(path[i], child);
            }
            node = child;
        }
        node.value = value;
    }

    /**
     * Copies the other node into this one: a value it holds replaces this node's value, and its
     * children are merged into the children with the same label or added.
     */
    public void merge(PropertyNode other) {
        if (other == null) {
            return;
        }
        if (other.value != null) {
            value = other.value;
        }
        if (other.children != null) {
            if (children == null) {
                children = new HashMap<>();
            }
            for (PropertyNode child : other.children.values()) {
                PropertyNode existing = children.get(child.label);
                if (existing == null) {
                    children.put(child.label, child);
                } else {
                    existing.merge(child);
                }
            }
        }
    }

    /**
     * Builds the root nodes, keyed by label, from the configuration tree a service returned.
     * Nodes without a token are skipped.
     */
    public static HashMap<String, PropertyNode> build(List<ConfigurationNodeDTO> nodes) {
        HashMap<String, PropertyNode> result = new HashMap<>();
        if (nodes == null) {
            return result;
        }
        for (ConfigurationNodeDTO dto : nodes) {
            if (dto == null || dto.token == null) {
                continue;
            }
            PropertyNode node = new PropertyNode(dto.token);
            node.value = dto.value;
            if (dto.node != null && !dto.node.isEmpty()) {
                node.children = build(dto.node);
            }
            PropertyNode existing = result.get(dto.token);
            if (existing != null) {
                existing.merge(node);
            } else {
                result.put(dto.token, node);
            }
        }
        return result;
    }
}
