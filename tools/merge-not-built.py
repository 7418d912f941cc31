#!/usr/bin/env python3
"""git merge driver for sources-not-built.txt: a path that either side took off the list stays off, a path that
either side added stays on. Enable with
  git config merge.notbuilt.driver 'python3 tools/merge-not-built.py %O %A %B'"""
import sys
base, ours, theirs = (set(l.strip() for l in open(p) if l.strip()) for p in sys.argv[1:4])
merged = (ours & theirs) | (ours - base) | (theirs - base)
open(sys.argv[2], 'w').write(''.join(p + '\n' for p in sorted(merged)))
