/*
 * Print template script. PrintTools calls run(pageWidth, body, templateLayouts) once per ticket:
 *   pageWidth        JSON text {"pageWidth": n}, n = bytes per line (32 for 58 mm, 48 for 80 mm)
 *   body             JSON text of the order (pullPrintInfo "data": order_no, detail_info, ...)
 *   templateLayouts  the store's template for the ticket's rule (PrintTemplateBean layouts), or ""
 * and gets back JSON text: an array of lines {"columns": [{content, contentType, bold, fontSize,
 * textAlignment}]} (PrintLineData).
 *
 * A template is a JSON array of rows:
 *   {"columns": [col, ...], "widths": [0.5, 0.2, 0.3]}   one line; widths are shares of the line
 *   {"loop": "detail_info", "rows": [row, ...]}          the rows once per item of body.detail_info
 *   {"loop": "trans", "columns": [...]}                  the same for one row; an object loops over
 *                                                        {key, value} pairs
 *   {"type": "divider"} / {"type": "blank"}
 * col: {"content": "桌号：${store_table_name}", "textAlignment": "LEFT|CENTER|RIGHT",
 *       "fontSize": "large|middle|normal", "bold": 1, "contentType": "text|barcode"}
 * ${name} is looked up in the loop item, then in the body ("a.b" reaches into objects); an object
 * prints as "k:v k:v", an array as "a,b". A row whose placeholders are all empty is left out.
 * Columns of one line are padded with spaces to the line width, and a column too long for its
 * share wraps onto the next lines.
 */

var DEFAULT_LAYOUTS = [
    {"columns": [{"content": "${store_table_name}", "textAlignment": "CENTER", "fontSize": "large", "bold": 1}]},
    {"columns": [{"content": "取餐号：${pickup_num}", "textAlignment": "CENTER", "fontSize": "middle"}]},
    {"type": "divider"},
    {"columns": [{"content": "单号：${order_no}"}]},
    {"columns": [{"content": "人数：${people_num}"}]},
    {"columns": [{"content": "下单时间：${c_t}"}]},
    {"columns": [{"content": "服务员：${waiter_name}"}]},
    {"type": "divider"},
    {"widths": [0.5, 0.2, 0.3], "columns": [{"content": "菜品"}, {"content": "数量", "textAlignment": "CENTER"},
        {"content": "金额", "textAlignment": "RIGHT"}]},
    {"loop": "detail_info", "rows": [
        {"widths": [0.5, 0.2, 0.3], "columns": [{"content": "${sku_name}"},
            {"content": "${num}${sale_unit_name}", "textAlignment": "CENTER"},
            {"content": "${show_amount}", "textAlignment": "RIGHT"}]},
        {"columns": [{"content": "  ${tags}"}]}
    ]},
    {"type": "divider"},
    {"columns": [{"content": "备注：${order_desc}"}]},
    {"widths": [0.5, 0.5], "columns": [{"content": "合计"}, {"content": "${total_price}", "textAlignment": "RIGHT"}]},
    {"widths": [0.5, 0.5], "columns": [{"content": "优惠"}, {"content": "-${order_discount}", "textAlignment": "RIGHT"}]},
    {"widths": [0.5, 0.5], "columns": [{"content": "实付", "bold": 1},
        {"content": "${real_amount}", "textAlignment": "RIGHT", "bold": 1}]},
    {"loop": "trans", "widths": [0.5, 0.5], "columns": [{"content": "${key}"}, {"content": "${value}", "textAlignment": "RIGHT"}]},
    {"columns": [{"content": "支付时间：${pay_time}"}]},
    {"type": "blank"},
    {"columns": [{"content": "${order_no}", "contentType": "barcode", "textAlignment": "CENTER"}]}
];

function run(pageWidth, body, templateLayouts) {
    var width = JSON.parse(pageWidth).pageWidth || 32;
    var data = typeof body === 'string' ? JSON.parse(body) : body;
    var layouts = DEFAULT_LAYOUTS;
    if (templateLayouts && String(templateLayouts).trim() !== '') {
        try {
            layouts = JSON.parse(templateLayouts);
        } catch (e) {
            log('template is not JSON, default layout used: ' + e);
        }
    }
    var lines = [];
    addRows(lines, layouts, width, data, null);
    return JSON.stringify(lines);
}

function addRows(lines, rows, width, data, item) {
    for (var i = 0; i < rows.length; i++) {
        var row = rows[i];
        if (row.loop) {
            var items = toItems(lookup(row.loop, data, item));
            for (var j = 0; j < items.length; j++) {
                addRows(lines, row.rows || [withoutLoop(row)], width, data, items[j]);
            }
        } else {
            addRow(lines, row, width, data, item);
        }
    }
}

function withoutLoop(row) {
    return {"columns": row.columns, "widths": row.widths, "type": row.type};
}

function toItems(value) {
    if (value instanceof Array) {
        return value;
    }
    var items = [];
    if (value !== null && typeof value === 'object') {
        for (var k in value) {
            if (value.hasOwnProperty(k)) {
                items.push({"key": k, "value": value[k]});
            }
        }
    }
    return items;
}

function addRow(lines, row, width, data, item) {
    if (row.type === 'divider') {
        lines.push({"columns": [column(repeat('-', width), {})]});
        return;
    }
    if (row.type === 'blank') {
        lines.push({"columns": [column('', {})]});
        return;
    }
    var cols = row.columns || [];
    var texts = [];
    var placeholders = 0;
    var filled = 0;
    for (var i = 0; i < cols.length; i++) {
        var r = fill(String(cols[i].content === undefined ? '' : cols[i].content), data, item);
        placeholders += r.placeholders;
        filled += r.filled;
        texts.push(r.text);
    }
    if (cols.length === 0 || (placeholders > 0 && filled === 0)) {
        return;
    }
    if (cols.length === 1) {
        lines.push({"columns": [column(texts[0], cols[0])]});
        return;
    }
    // 多列: 按宽度补空格, 过长的列折到下一行
    var widths = columnWidths(row.widths, cols, width);
    var rest = texts;
    while (true) {
        var line = [];
        var next = [];
        var more = false;
        for (var c = 0; c < cols.length; c++) {
            var cut = cutToWidth(rest[c], widths[c]);
            line.push(column(pad(cut[0], widths[c], cols[c].textAlignment), cols[c], 'LEFT'));
            next.push(cut[1]);
            if (cut[1] !== '') {
                more = true;
            }
        }
        lines.push({"columns": line});
        if (!more) {
            break;
        }
        rest = next;
    }
}

/** Widths in characters of one scale each column; the last column takes what is left. */
function columnWidths(shares, cols, width) {
    var widths = [];
    var used = 0;
    for (var i = 0; i < cols.length; i++) {
        var scale = cols[i].fontSize === 'large' ? 2 : 1;
        var bytes = i === cols.length - 1 ? width - used
            : Math.floor(width * (shares && shares[i] ? shares[i] : 1 / cols.length));
        used += bytes;
        widths.push(Math.max(1, Math.floor(bytes / scale)));
    }
    return widths;
}

function column(content, col, alignment) {
    var align = alignment || col.textAlignment;
    return {
        "content": content,
        "contentType": col.contentType || 'text',
        "bold": col.bold === 1 || col.bold === '1' || col.bold === true ? 1 : 0,
        "fontSize": col.fontSize || 'normal',
        "textAlignment": align === 'CENTER' || align === 'RIGHT' ? align : 'LEFT'
    };
}

function fill(template, data, item) {
    var placeholders = 0;
    var filled = 0;
    var text = template.replace(/\$\{([^}]+)\}/g, function (m, name) {
        placeholders++;
        var value = format(lookup(name, data, item));
        if (value !== '') {
            filled++;
        }
        return value;
    });
    return {"text": text, "placeholders": placeholders, "filled": filled};
}

function lookup(name, data, item) {
    var value = item !== null && item !== undefined ? path(item, name) : undefined;
    return value === undefined || value === null ? path(data, name) : value;
}

function path(obj, name) {
    var parts = String(name).trim().split('.');
    var value = obj;
    for (var i = 0; i < parts.length; i++) {
        if (value === null || value === undefined || typeof value !== 'object') {
            return undefined;
        }
        value = value[parts[i]];
    }
    return value;
}

function format(value) {
    if (value === null || value === undefined) {
        return '';
    }
    if (value instanceof Array) {
        var parts = [];
        for (var i = 0; i < value.length; i++) {
            parts.push(format(value[i]));
        }
        return parts.join(',');
    }
    if (typeof value === 'object') {
        var pairs = [];
        for (var k in value) {
            if (value.hasOwnProperty(k)) {
                pairs.push(k + ':' + format(value[k]));
            }
        }
        return pairs.join(' ');
    }
    return String(value);
}

/** Printed width: 2 for CJK and other wide characters, 1 for ASCII. */
function textWidth(s) {
    var w = 0;
    for (var i = 0; i < s.length; i++) {
        w += s.charCodeAt(i) > 0xff ? 2 : 1;
    }
    return w;
}

/** [the part that fits in width, the rest]. */
function cutToWidth(s, width) {
    var w = 0;
    for (var i = 0; i < s.length; i++) {
        var cw = s.charCodeAt(i) > 0xff ? 2 : 1;
        if (w + cw > width && i > 0) {
            return [s.substring(0, i), s.substring(i)];
        }
        w += cw;
    }
    return [s, ''];
}

function pad(s, width, alignment) {
    var space = width - textWidth(s);
    if (space <= 0) {
        return s;
    }
    if (alignment === 'RIGHT') {
        return repeat(' ', space) + s;
    }
    if (alignment === 'CENTER') {
        var left = Math.floor(space / 2);
        return repeat(' ', left) + s + repeat(' ', space - left);
    }
    return s + repeat(' ', space);
}

function repeat(s, n) {
    var out = '';
    for (var i = 0; i < n; i++) {
        out += s;
    }
    return out;
}
