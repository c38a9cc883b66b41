#!/usr/bin/env python3
"""Makes the placeholder images src/main/assets/img/<id>/ from the spec files art/specs/*.txt.

Spec format: one line per image frame (or cell); a line starting with '#' is a comment:
    ID FRAME WIDTH HEIGHT COLOUR LABEL
  ID      the image id of ClbLoader.CreateImage(id, frameMask, flags)
  FRAME   f, the frame that bit f of frameMask loads, or f.c for cell c of frame f (the cells of
          a frame are what Graph.DrawImage's cell argument and the number fonts pick: digit d
          is cell d, 10 'x', 11 '+', 12 '-', 13 '/', 14-17 the units K M B T)
  COLOUR  #rrggbb or #rrggbbaa; a leading 'o' draws an ellipse instead of a rectangle; alpha 00
          gives the label alone in that colour (the digits of a number font)
  LABEL   the text drawn in it ('-' for none), or 'grid=CxR a,b,...' for a sheet of C x R
          labelled boxes (the card sheet), or 'boxes=COLOUR:TEXT:POINTS;...' for shapes drawn on
          it (a bet board): POINTS x1,y1,x2,y2 a rectangle (an ellipse if COLOUR starts with
          'o'), or three or more x,y points a polygon, TEXT centred on it; a label or TEXT is
          made smaller where it would fill more than 9/10 of the width it has
Files are read in name order; a line for the same ID and FRAME in a later file replaces the
earlier one, so a game's spec file overrides 00-default.txt.
Frame f is written as f.png, or as f_0.png, f_1.png ... when it has cells.
Run from anywhere: python3 art/make_art.py (uses /usr/bin/convert).
"""
import concurrent.futures, functools, glob, os, shutil, subprocess

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, "src/main/assets/img")
FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf"


def read_specs():
    specs = {}
    for path in sorted(glob.glob(os.path.join(ROOT, "art/specs/*.txt"))):
        for n, line in enumerate(open(path, encoding="utf-8"), 1):
            line = line.strip()
            if not line or line.startswith("#"):
                continue
            p = line.split(None, 5)
            if len(p) < 5:
                raise SystemExit("%s:%d: bad line" % (path, n))
            f, _, c = p[1].partition(".")
            specs[(int(p[0]), int(f), int(c or 0))] = (int(p[2]), int(p[3]), p[4], p[5] if len(p) > 5 else "-")
    return specs


def text_colour(colour):
    c = colour.lstrip("o#")
    r, g, b = (int(c[i:i + 2], 16) for i in (0, 2, 4))
    if c[6:8] == "00":
        return "#" + c[:6]
    return "#000000" if r * 299 + g * 587 + b * 114 > 150000 else "#ffffff"


@functools.lru_cache(maxsize=None)
def width_at_100(text):
    out = subprocess.run(["/usr/bin/convert", "-font", FONT, "-pointsize", "100", "label:" + text, "-format", "%w", "info:"],
                         check=True, capture_output=True, text=True).stdout
    return max(1, int(out))


def fit(size, text, room):
    """size, made smaller where text at that size is wider than 9/10 of room pixels."""
    return min(size, room * 90 / width_at_100(text))


def make(spec, name):
    w, h, colour, label = spec
    ellipse = colour.startswith("o")
    cmd = ["/usr/bin/convert", "-size", "%dx%d" % (w, h), "xc:none", "-font", FONT, "-gravity", "center"]
    if label.startswith("grid="):
        dims, _, names = label[5:].partition(" ")
        cols, rows = (int(v) for v in dims.split("x"))
        names = names.split(",")
        cw, ch = w // cols, h // rows
        cmd[-2:] = ["-gravity", "northwest"]
        for i in range(cols * rows):
            cmd += grid_box((i % cols) * cw, (i // cols) * ch, cw, ch, colour, names[i] if i < len(names) else "-")
    elif label.startswith("boxes="):
        cmd += ["-fill", colour.lstrip("o"), "-stroke", "#00000060", "-draw", ("ellipse %d,%d %d,%d 0,360" % (w // 2, h // 2, w // 2 - 1, h // 2 - 1))
                if ellipse else "rectangle 0,0 %d,%d" % (w - 1, h - 1)]
        for box in label[6:].split(";"):
            col, text, pts = box.split(":")
            v = [int(n) for n in pts.split(",")]
            xs, ys = v[0::2], v[1::2]
            bw, bh = max(xs) - min(xs), max(ys) - min(ys)
            cx, cy = ((min(xs) + max(xs)) // 2, (min(ys) + max(ys)) // 2) if len(v) == 4 else (sum(xs) // len(xs), sum(ys) // len(ys))
            shape = ("polygon " + " ".join("%d,%d" % p for p in zip(xs, ys)) if len(v) > 4 else
                     "ellipse %d,%d %d,%d 0,360" % (cx, cy, bw // 2, bh // 2) if col.startswith("o") else
                     "rectangle %d,%d %d,%d" % tuple(v))
            cmd += ["-fill", col.lstrip("o"), "-stroke", "#000000", "-strokewidth", "2", "-draw", shape, "-stroke", "none"]
            size = min(bh * 0.5, bw * 1.3 / max(1, len(text)))
            if text and size >= 6:
                size = fit(size, text, bw)
                cmd += ["-fill", text_colour(col), "-pointsize", "%.1f" % size, "-annotate", "%+d%+d" % (cx - w // 2, cy - h // 2), text]
    else:
        bare = len(colour.lstrip("o#")) == 8 and colour.endswith("00")
        if not bare:
            cmd += ["-fill", colour.lstrip("o"), "-stroke", "#00000060", "-strokewidth", "1", "-draw",
                    ("ellipse %d,%d %d,%d 0,360" % (w // 2, h // 2, w // 2 - 1, h // 2 - 1)) if ellipse
                    else ("rectangle 0,0 %d,%d" % (w - 1, h - 1))]
        size = min(h * (0.85 if bare else 0.55), w * 1.3 / max(1, len(label)))
        if label != "-" and size >= 6:
            size = fit(size, label, w)
            outline = ["-stroke", "#000000", "-strokewidth", "1"] if bare else ["-stroke", "none"]
            cmd += outline + ["-fill", text_colour(colour), "-pointsize", "%.1f" % size, "-annotate", "+0+0", label]
    alpha = colour.lstrip("o#")[6:8]
    cmd += ["-strip", "-define", "png:exclude-chunks=date,time", "-colors", "16",
            ("PNG32:" if alpha not in ("", "00", "ff") else "PNG8:") + name]
    subprocess.run(cmd, check=True)


def grid_box(x, y, w, h, colour, label):
    args = ["-fill", colour.lstrip("o"), "-stroke", "#000000", "-strokewidth", "2",
            "-draw", "rectangle %d,%d %d,%d" % (x + 1, y + 1, x + w - 2, y + h - 2)]
    card = h > w  # a card's index sits in its top-left corner, clear of what the games draw over it
    size = min(h * (0.16 if card else 0.35), w * 1.2 / max(1, len(label)))
    if label != "-" and size >= 6:
        args += ["-stroke", "none", "-fill", text_colour(colour), "-pointsize", "%.1f" % size,
                 "-annotate", "+%d+%d" % (x + w // 10, y + (6 if card else int((h - size) / 2))), label]
    return args


def main():
    specs = read_specs()
    cells = {}
    for (i, f, c) in specs:
        cells.setdefault((i, f), []).append(c)
    tmp = OUT + ".tmp%d" % os.getpid()
    jobs = []
    for (i, f, c), spec in sorted(specs.items()):
        os.makedirs(os.path.join(tmp, str(i)), exist_ok=True)
        name = "%d.png" % f if cells[(i, f)] == [0] else "%d_%d.png" % (f, c)
        jobs.append((spec, os.path.join(tmp, str(i), name)))
    try:
        with concurrent.futures.ThreadPoolExecutor(8) as pool:
            list(pool.map(lambda j: make(*j), jobs))
    except BaseException:
        shutil.rmtree(tmp, ignore_errors=True)
        raise
    shutil.rmtree(OUT, ignore_errors=True)
    os.rename(tmp, OUT)
    print("%d images in %s" % (len(jobs), OUT))


if __name__ == "__main__":
    main()
